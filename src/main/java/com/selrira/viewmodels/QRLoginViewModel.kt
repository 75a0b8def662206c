/*
 * Backs the QR login scanner screen. It reacts to network changes with an SDK restart or a
 * no-network alert, navigates to the post-login menu, and offers the settings screen when a
 * permission is refused. The four injected dependencies are private, and the companion getters
 * expose them to helpers such as QrLoginAction, which restarts the SDK through getCoreHandler.
 */
package com.selrira.viewmodels

import com.selrira.utils.NetworkState
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.ScannerLayoutBinding
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.PropertyHandler
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.utils.MenuConfig
import com.selrira.utils.NetworkUtil
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.MenuFragmentModel
import com.budiyev.android.codescanner.CodeScanner

class QrLoginViewModel(private val userIdentifier: UserIdentifier,
                       private val coreHandler: CoreHandler,
                       private val propertyHandler: PropertyHandler,
                       private val updateHandler: UpdateHandler
) : BaseViewModel() {

    /**
     * The screen must set both lateinit fields before they are used.
     */
    lateinit var qrCodeScanner: CodeScanner
    lateinit var binding: ScannerLayoutBinding
    val showQrStatus = ObservableBoolean(false)
    val showQrError = ObservableBoolean(false)

    fun onNetworkStateChanged(networkState: NetworkState) {
        // True when the state reports a one-time disconnect, no connection or a network switch;
        // any one of these is enough.
        val networkNotAvailable =
            networkState.isDisconnectedOnce() || !networkState.isConnected() || networkState.isSwitched()
        if (networkNotAvailable) {
            dismissToast()
            if(("Sample Pass".contains("smartLogin"))){
                coreHandler.restartSdk(true)
            }
            else{
                showAlertPopup(R.string.title_no_network, R.string.no_network_logout, positiveCallback = QrLoginNetworkStateAction(this))
            }
            // Both flags in NetworkUtil are cleared after every handled loss, whichever branch
            // ran.
            NetworkUtil.resetDisconnectedOnce(); NetworkUtil.resetSwitched()
        }
        // This check is separate from the one above. A state that is switched but connected goes
        // through both: the SDK restart or alert, then resetPopupAndToast.
        if (networkState.isConnected()) resetPopupAndToast()
    }

    fun sendLoginRequest(view: View){
        // Builds the menu from the post-login configuration for the injected user and posts it as
        // fragment navigation.
        val menuModel = MenuFragmentModel(MenuConfig.getPostLogin(), userIdentifier)
        UiEvents.postFragmentNavigation(menuModel)
    }

    fun showPermissionNotGranted(activity: FragmentActivity) {
        showAlertPopup(R.string.title_permission, R.string.settings, positiveButtonId = R.string.settings,
            positiveCallback = QrLoginSettingsAction(activity))
    }

    companion object {
        fun getCoreHandler(viewModel: QrLoginViewModel): CoreHandler = viewModel.coreHandler
        fun getPropertyHandler(viewModel: QrLoginViewModel): PropertyHandler = viewModel.propertyHandler
        fun getUpdateHandler(viewModel: QrLoginViewModel): UpdateHandler = viewModel.updateHandler
    }
}
