package com.selrira.viewmodels

import app.activation.NetworkState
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
import scanner.QrCodeScanner

class QrLoginViewModel(private val userIdentifier: UserIdentifier,
                       private val coreHandler: CoreHandler,
                       private val propertyHandler: PropertyHandler,
                       private val updateHandler: UpdateHandler
) : BaseViewModel() {

    lateinit var qrCodeScanner: QrCodeScanner
    lateinit var binding: ScannerLayoutBinding
    val showQrStatus = ObservableBoolean(false)
    val showQrError = ObservableBoolean(false)

    fun onNetworkStateChanged(networkState: NetworkState) {
        // A switched network counts as unavailable even while connected.
        val networkNotAvailable =
            networkState.isLost() || !networkState.isConnected() || networkState.isSwitched()
        if (networkNotAvailable) {
            dismissToast()
            if(("Sample Pass".contains("smartLogin"))){
                CoreHandler.restartSdk(coreHandler,true,2)
            }
            else{
                showAlertWithDefaults(R.string.title_no_network, R.string.no_network_logout, positiveAction = onNetworkStateChangedAction(this))
            }
            // Both NetworkUtil flags are cleared each time the network is found unavailable,
            // whichever branch ran.
            NetworkUtil.resetDisconnectedOnce(); NetworkUtil.resetSwitched()
        }
        // This check is separate from the one above. A state that is switched but connected goes
        // through both: the SDK restart or alert, then logoutAndNavigate.
        if (networkState.isConnected()) logoutAndNavigate()
    }

    fun sendLoginRequest(view: View){
        val menuModel = MenuFragmentModel(MenuConfig.getPostLogin(), userIdentifier)
        UiEvents.postFragmentNavigation(menuModel)
    }

    fun showPermissionNotGranted(activity: FragmentActivity) {
        showAlertWithDefaults(R.string.title_permission, R.string.settings, positiveButton = R.string.settings,
            positiveAction = showPermissionNotGrantedAction(activity))
    }

    companion object {
        /**
         * These accessors expose the private handlers to Runnables such as QrLoginAction, which
         * restarts the SDK through getCoreHandler.
         */
        fun getCoreHandler(viewModel: QrLoginViewModel): CoreHandler = viewModel.coreHandler
        fun getPropertyHandler(viewModel: QrLoginViewModel): PropertyHandler = viewModel.propertyHandler
        fun getUpdateHandler(viewModel: QrLoginViewModel): UpdateHandler = viewModel.updateHandler
    }
}
