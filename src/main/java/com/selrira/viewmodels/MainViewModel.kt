/*
 * Links the main screen's lifecycle to the core SDK. performStartEvent starts the SDK, then
 * requests app info and reports the start result to the prerequisites callback. Suspend and resume
 * go through McAdapter, but never in an isolated process. When the app resumes online on certain
 * screens, the SDK is restarted, and requestLogout uses the same restart. showActivationFragment
 * chooses between first-user and add-user activation based on the calling fragment.
 */
package com.selrira.viewmodels

import android.content.Intent
import android.os.Process
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import callbacks.AsyncCallback
import com.selrira.MainActivity
import com.selrira.core.UiEvents
import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.McAdapter
import com.selrira.services.LocalRepository
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.NetworkUtil
import com.selrira.utils.SessionState
import com.selrira.views.MenuFragment
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.viewmodels.performGetInfoEvent as getInfoResultListener
import app.fragment.model.ActivationContainerFragmentModel
import app.activation.AppToAppDataModel

class MainViewModel(
    private val coreHandler: CoreHandler,
    private val mcAdapter: McAdapter,
    private val localRepository: LocalRepository,
) : BaseViewModel() {
    // Data Members
    val tabletSupport = ObservableBoolean(false)
    private var doLogoutOnAppToApp: Boolean = false

    /**
     * Starts the idle logout timer for the core handler.
     */
    fun enableMasterController() {
        IdleTimeoutManager.startIdleLogoutTimer(coreHandler)
    }

    /**
     * Requests the MasterController information.
     */
    internal fun performGetInfoEvent() {
        // The answer goes to the listener that fills SessionState.appInfoModel.
        coreHandler.getInformation { getInfoResultListener()(it as EventFrameworkEvent) }
    }

    /**
     * Called from MenuFragment it opens add-user activation with a back button. From any other
     * fragment it opens first-user activation without one.
     */
    fun showActivationFragment(fragment: Fragment) {
        val isMenuFragment = fragment is MenuFragment
        UiEvents.postFragmentNavigation(
            ActivationContainerFragmentModel(
                isActivationType = if (isMenuFragment) ActivationType.ADD_USER_ACTIVATION else ActivationType.FIRST_USER_ACTIVATION,
                showBack = isMenuFragment,
            )
        )
    }

    /**
     * suspends the masterController
     */
    fun suspendMasterController() {
        // Suspension is skipped while the activation container is showing, while a restart event
        // is in progress, or when running in an isolated process.
        if (BaseViewModel.getCurrentFragmentIdentifier() != FragmentIdentifiers.ACTIVATION_CONTAINER_FRAGMENT
            && !SessionState.isRestartEventTriggered && !Process.isIsolated()
        ) {
            mcAdapter.suspendMasterController()
        }

    }

    /**
     * resumes the masterController
     */
    fun resumeMasterController() {

        // Resume runs before the network check, so the controller resumes even when offline.
        if (!Process.isIsolated()) {
            mcAdapter.resumeMasterController()
        }

        val currentNetworkStatus =
            NetworkUtil.getInstance().getCurrentNetworkStatus(SessionState.applicationContext)

        if (currentNetworkStatus.isConnected()) {
            val fragmentIdentifier = BaseViewModel.getCurrentFragmentIdentifier()
            // Only these five screens restart the SDK on resume, and only when the network is
            // connected.
            if (fragmentIdentifier == FragmentIdentifiers.TRANSACTION_CONFIRM_FRAGMENT || fragmentIdentifier == FragmentIdentifiers.PIN_REQUIRED_FRAGMENT || fragmentIdentifier == FragmentIdentifiers.MENU_FRAGMENT
                || fragmentIdentifier == FragmentIdentifiers.HOME_FRAGMENT || fragmentIdentifier == FragmentIdentifiers.CHANGE_PIN_FRAGMENT
            ) {
                coreHandler.restartSdk(true)
            }
        }

    }

    /**
     * Starts the SDK with the given prerequisites callback.
     */
    fun performStartEvent(prerequisitesCheckerUseCase: AsyncCallback) {

        // App info is requested before the prerequisites callback gets the start result, with null
        // as its second argument.
        coreHandler.startSdk {
            performGetInfoEvent()
            prerequisitesCheckerUseCase.onResult(it, null)
        }
    }

    fun requestLogout() {
        // Makes the same restartSdk(true) call that resumeMasterController uses.
        coreHandler.restartSdk(true)
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    companion object {

        fun startActivitySafely(
            activity: MainActivity,
            intent: Intent,
            appToAppDataModel: AppToAppDataModel
        ) {
            // Any exception from startActivity, such as a missing target activity, is caught. A
            // short toast names the caller activity, the bundle ID and the error message, and the
            // stack trace is printed.
            try {
                activity.startActivity(intent)
            } catch (exception: Exception) {
                Toast.makeText(
                    SessionState.applicationContext,
                    "Activity ${appToAppDataModel.callerActivityName} Bundle${appToAppDataModel.callerBundleId} ${exception.localizedMessage}",
                    Toast.LENGTH_SHORT
                ).show()
                exception.printStackTrace()
            }
        }
    }

}
