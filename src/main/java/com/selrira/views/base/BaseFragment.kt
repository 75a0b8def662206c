package com.selrira.views.base

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selrira.MainActivity
import com.selrira.core.components.Event
import com.selrira.enums.DialogType
import com.selrira.mcHandlers.TransactionHandler
import com.selrira.utils.LocationHelperFactory
import com.selrira.utils.LocationTracker
import com.google.android.gms.common.api.ResolvableApiException
import com.selrira.utils.PermissionUtil
import com.selrira.utils.SessionState
import com.selrira.utils.dialog.ButtonAction
import com.selrira.utils.dialog.ButtonDialogFragment
import com.selrira.viewmodels.MainViewModel
import com.selrira.views.MenuFragment
import com.selrira.wrapper.events.StatusType
import com.mobsandgeeks.saripaar.ValidationError
import listeners.ConfirmationListener
import com.selrira.interfaces.PermissionCallback
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.system.exitProcess

/**
 * Abstract base class for all fragments in the app.
 *
 * Responsibilities:
 *
 *  - Dependency injection (via Koin)
 *  - Shared ViewModel access
 *  - Permission handling
 *  - Transaction handling
 *  - Navigation events
 *  - Location services handling
 *  - Dialog handling
 *
 */
abstract class BaseFragment : Fragment(), ConfirmationListener, KoinComponent {

    /**
     * Koin dependency injection container.
     */
    final override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Handles the transactions started from this fragment.
     */
    private val transactionHandler: TransactionHandler by inject()

    /**
     * Currently visible dialog.
     */
    private var currentDialog: ButtonDialogFragment? = null

    /**
     * Shared ViewModel across fragments from the same Activity.
     */
    private val sharedViewModel: MainViewModel by activityViewModel()

    /**
     * MainActivity reference.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }

    /**
     * Activity Result API launcher for location settings resolution requests.
     */
    private val resolutionForResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> handlePermissionResult(result) }

    private lateinit var permissionCallback: PermissionCallback

    /**
     * Used to trigger navigation back after transaction completion.
     */
    private val _navigateBack = MutableLiveData(Event(false))
    /**
     * Exposed read-only so only this class posts. The initial Event(false) gives observers a value
     * that does not mean "go back".
     */
    val navigateBack: LiveData<Event<Boolean>> = _navigateBack

    //region Lifecycle

    /**
     * Assigns the current fragment to TransactionHandler.
     */
    fun onTransactionStart() {
        // The handler keeps this fragment until another fragment replaces it or cancelTransaction
        // unbinds it.
        transactionHandler.setFragment(this)
    }

    //endregion

    //region Permission Handling

    /**
     * Checks the given permissions and reports the result to [callBack].
     */
    fun checkSelfPermission(mPermission: Array<String>, callBack: (Boolean) -> Unit) {
        // Failures, such as requireActivity throwing while detached, are only logged, and callBack
        // is never invoked for them.
        try {
            PermissionUtil.checkPermissions(requireActivity(), mPermission)
            { granted, _ ->
                callBack(granted == true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Handles the Activity Result response of the location settings dialog.
     * The app is closed if the user does not accept it.
     */
    private fun handlePermissionResult(result: ActivityResult) {
        // Only RESULT_OK continues. A cancel or any other code ends the app.
        if (result.resultCode == Activity.RESULT_OK) {
            if (::permissionCallback.isInitialized) permissionCallback.onPermissionsGranted()
            return
        }

        mainActivity.finish()
        // The process terminates here, so nothing after this line runs.
        exitProcess(0)
    }

    //endregion

    //region Dialog Management

    /**
     * Dismisses current dialog if visible.
     */
    fun dismissDialog() {
        currentDialog?.dismiss()
        // Cleared so a later call does nothing and showDialog does not dismiss a stale dialog.
        currentDialog = null
    }

    //endregion

    //region Location Handling

    /**
     * Ensures GPS/location provider is enabled.
     */
    fun ensureLocationEnabled() {

        val locationManager =
            mainActivity.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager

        val gpsEnabled =
            locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )

        // With GPS already on, updates start directly and no settings resolution is shown.
        if (gpsEnabled) {

            LocationHelperFactory
                .getLocationHelper(mainActivity)
                .startLocationUpdates(mainActivity)

            return
        }

        val locationHelper =
            LocationHelperFactory.getLocationHelper(mainActivity)

        LocationTracker.checkLocationSettings2(
            mainActivity
        ) { gmsException, apiException ->

            when {

                // Google Play Services supported
                SessionState.isGmsSupported -> {

                    // When no exception is supplied, nothing is launched and no result callback
                    // follows.
                    (gmsException as? ResolvableApiException)?.let {

                        // The resolution result comes back through handlePermissionResult, which
                        // may close the app.
                        resolutionForResult.launch(
                            IntentSenderRequest.Builder(
                                it.resolution
                            ).build()
                        )
                    }
                }

                // HMS fallback
                else -> {

                    (apiException as? ResolvableApiException)?.let {

                        resolutionForResult.launch(
                            IntentSenderRequest.Builder(
                                it.resolution
                            ).build()
                        )
                    }
                }
            }
        }
    }

    //endregion

    //region Status Handling

    /**
     * Handles transaction status updates.
     */
    override fun showStatus(statusType: StatusType) {

        Timber.d(statusType.toString())

        // Only these three statuses navigate back. Every other status is only logged.
        if (listOf(
                StatusType.OK,
                StatusType.USER_CANCEL,
                StatusType.USER_CONFIRMATION_TIMEOUT
            ).contains(statusType)
        ) {

            // postValue allows calls from any thread. Several posts before the main thread runs
            // keep only the last one.
            _navigateBack.postValue(Event(true))
        }
    }

    //endregion

    //region Transaction

    /**
     * Unbinds this fragment from the TransactionHandler; pairs with onTransactionStart.
     */
    fun onTransactionEnd() {

        transactionHandler.unbind()
    }

    //endregion

    //region Companion

    companion object {

        /**
         * Displays validation errors.
         */
        @JvmStatic
        fun showValidationErrors(errors: MutableList<ValidationError>?) {
            // A null list throws NullPointerException here. An empty list does nothing.
            for (error in errors!!) {
                val view = error.view
                val message =
                    error.getCollatedErrorMessage(SessionState.applicationContext)
                // An EditText shows the message inline and announces it. Any other view gets its
                // own long Toast, one per error.
                if (view is EditText) {
                    view.error = message
                    view.announceForAccessibility(message)
                } else {
                    Toast.makeText(
                        SessionState.applicationContext,
                        message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }

        /**
         * Shows styled dialog.
         */
        @JvmStatic
        fun showDialog(
            fragment: MenuFragment,
            dialogType: DialogType,
            okAction: ButtonAction?,
            cancelAction: ButtonAction? = null
        ) {
            val baseFragment: BaseFragment = fragment

            // The previous dialog is dismissed first so at most one dialog per fragment is
            // tracked. Overwriting the reference alone would leave an orphaned visible dialog.
            baseFragment.currentDialog?.dismiss()

            val dialog = ButtonDialogFragment(
                dialogType,
                false,
                "",
                "",
                okAction,
                cancelAction
            )

            baseFragment.currentDialog = dialog

            // The tag is the MenuFragment class name. toString is used only when simpleName is
            // null.
            dialog.show(
                fragment.childFragmentManager,
                MenuFragment::class.simpleName ?: fragment.toString(),
            )
        }
    }

    //endregion
}
