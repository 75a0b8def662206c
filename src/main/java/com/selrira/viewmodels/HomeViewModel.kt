/*
 * Holds the home screen's state: the displayed user name, navigation to the post-login menu, and
 * reactions to network loss and available updates. Two flags gate the update dialog.
 * isUpdateDialogShowing stops dialogs stacking, and onDestroyViewCalled, set by onViewDestroyed,
 * stops them once the view is gone.
 */
package com.selrira.viewmodels

import com.selrira.utils.NetworkState
import androidx.databinding.ObservableField
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.utils.MenuConfig
import com.selrira.utils.NetworkUtil
import com.selrira.utils.NullResultState
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.MenuFragmentModel

class HomeViewModel(internal val updateHandler: UpdateHandler,internal val coreHandler: CoreHandler,private val userIdentifier: UserIdentifier) : BaseViewModel() {
    val userName = ObservableField(userIdentifier.userId)
    private var isUpdateDialogShowing = false
    private var onDestroyViewCalled = false


    fun publishUserDevices() {
        val menuModel = MenuFragmentModel(MenuConfig.getPostLogin(),userIdentifier)
        UiEvents.postFragmentNavigation(menuModel)
    }

    /**
     * Blocks later update dialogs for this instance and posts NullResultState as the popup.
     */
    fun onViewDestroyed() {
        onDestroyViewCalled = true
        UiEvents.showPopUp(NullResultState.INSTANCE)
    }

    fun onNetworkStateChanged(networkState: NetworkState) {
        // Any loss, switch or earlier one-time disconnect dismisses the toast and shows the
        // no-network alert, whose positive button restarts the SDK. The NetworkUtil flags are then
        // reset so the same event is not reported again.
        if((networkState.isDisconnectedOnce() || networkState.isConnected().not() || networkState.isSwitched())){
            dismissToast()
            if (!"Sample App".contains("smartLogin")) {
                showAlertPopup(titleId = R.string.title_no_network, messageId = R.string.no_network_logout,positiveCallback= HomeViewModelRestartSdk(this))
            }else {
                coreHandler.restartSdk(true)
            }
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }

        if (networkState.isConnected()) {
            resetPopupAndToast()
        }
    }

    fun refreshIfNoUpdateDialog() {
        if (!isUpdateDialogShowing) {
            resetPopupAndToast()
        }
    }

    companion object{
        fun showUpdateDialog(homeViewModel :HomeViewModel){
            // Shows only when no transaction screen is up, the menu fragment is not current, the
            // view still exists and no update dialog is already open.
            if (!SessionState.isTransactionScreenShowing && getCurrentFragmentIdentifier() != FragmentIdentifiers.MENU_FRAGMENT && !homeViewModel.onDestroyViewCalled && !homeViewModel.isUpdateDialogShowing) {
                // Set before the dialog appears; both buttons clear it before running their own
                // action, so a new dialog can follow either choice.
                homeViewModel.isUpdateDialogShowing = true
                showAlertPopup(
                    titleId = R.string.update_available,
                    messageId = R.string.app_activated_update,
                    alertType = AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                    negativeButtonCallBack= { dialog, which -> homeViewModel.isUpdateDialogShowing = false; HomeViewModelClearUpdateInfo(dialog, which) },
                    negativeButtonId = R.string.later,
                    positiveCallback = { dialog, which -> homeViewModel.isUpdateDialogShowing = false; HomeViewModelInitializeView1(homeViewModel)(dialog, which) },
                    positiveButtonId = R.string.update
                )
            }
        }
    }
}
