package com.selrira.viewmodels

import app.activation.NetworkState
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
import kotlin.text.j_2
import app.fragment.model.MenuFragmentModel

/**
 * Update dialog state lives here; the dialog itself is driven from the companion object.
 */
class HomeViewModel(private val updateHandler: UpdateHandler,private val coreHandler: CoreHandler,private val userIdentifier: UserIdentifier) : BaseViewModel() {
    val userName = ObservableField(userIdentifier.userId)
    private var isUpdateDialogShowing = false
    /**
     * Set once the view is destroyed and never cleared here. It blocks any later update dialog for
     * this instance.
     */
    private var onDestroyViewCalled = false


    fun publishUserDevices() {
        val menuModel = MenuFragmentModel(MenuConfig.postLogin,userIdentifier)
        UiEvents.postFragmentNavigation(menuModel = menuModel)
    }

    fun onViewDestroyed() {
        onDestroyViewCalled = true
        // Posts NullResultState so no popup is left pending for a view that is gone.
        UiEvents.showPopUp(NullResultState)
    }

    /**
     * Both blocks can run for one state. A switched but connected network shows the alert or
     * restarts, then also navigates.
     */
    fun onNetworkStateChanged(networkState: NetworkState) {
        if((networkState.isDisconnected() || networkState.isConnected().not() || networkState.isSwitched())){
            // Any visible toast is dropped before the alert or restart, so it cannot overlap them.
            dismissToast()
            if (!j_2.Q("Sample App", "smartLogin")) {
                showAlertWithDefaults(title = R.string.title_no_network, body = R.string.no_network_logout,onPositiveBtnClicked= HomeNetworkStateChangedListener(this))
            }else {
                CoreHandler.restartSdk(coreHandler, true, 2)
            }
            // The flags are reset after handling, so the same disconnect or switch is not handled
            // again on the next notification.
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }

        if (networkState.isConnected()) {
            logoutAndNavigate()
        }
    }

    /**
     * Navigation is held back while the update dialog is up, so the dialog is not torn down under
     * the user.
     */
    fun refreshIfNoUpdateDialog() {
        if (!isUpdateDialogShowing) {
            logoutAndNavigate()
        }
    }

    companion object{
        fun showUpdateDialog(homeViewModel :HomeViewModel){
            // The dialog is shown only when no transaction screen, menu fragment or destroyed view
            // is active, and no dialog is already open.
            if (!SessionState.isTransactionScreenShowing && homeViewModel.currentFragmentIdentifier != FragmentIdentifiers.MENU_FRAGMENT && !homeViewModel.onDestroyViewCalled && !homeViewModel.isUpdateDialogShowing) {
                // Set before showing so that repeated calls cannot stack a second dialog.
                homeViewModel.isUpdateDialogShowing = true
                homeViewModel.showAlert(
                    titleStringRes = R.string.update_available,
                    messageStringRes = R.string.app_activated_update,
                    alertType = AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                    onCancelClick= HomeUpdateLaterListener,
                    onCancelBtnTextResId = R.string.later,
                    onPositiveBtnClicked = HomeUpdateConfirmListener(homeViewModel),
                    okBtnTextResId = R.string.update
                )
            }
        }
    }
}
