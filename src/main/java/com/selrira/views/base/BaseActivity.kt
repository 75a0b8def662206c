/*
 * Base activity that handles runtime permission requests, file chooser results and network
 * callback registration for its subclasses. Both result launchers are registered at construction,
 * and their results go to companion functions that read the activity's requestCode and
 * permissionCallback. requestAppPermissions stores the callback, may show a rationale popup and
 * launches the request, and handlePermissionResult reports granted or denied back through that
 * callback. startFileChooser sets requestCode before launching, and handleFileChooserResult builds
 * the URI array, gives it to the callback held by FileChooserUtils and resets requestCode.
 */
package com.selrira.views.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.utils.FileChooserUtils
import com.selrira.utils.PermissionUtil
import com.selrira.utils.PopUp
import com.selrira.utils.SessionState
import com.selrira.interfaces.PermissionCallback
import logging.LoggerHolder
import java.util.Arrays

/**
 * One requestCode field is shared by the permission and file chooser flows. Each new request
 * overwrites it, and file chooser results are handled only when it is INPUT_FILE_REQUEST_CODE or
 * FILE_CHOOSER_RESULT_CODE.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var requestCode = 0
    /**
     * Set only by requestAppPermissions, and handlePermissionResult reads it, so a permission
     * result that arrives before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionCallback: PermissionCallback

    //region Connection Callback
    private val networkRequestBuilder = NetworkRequest.Builder().run {
        // A network with either cellular or Wi-Fi transport matches this request.
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        build()
    }

    /**
     * Registered in a field initializer so that it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { result ->
            handlePermissionResult(this, result)
        }

    private val connectionCallback = NetworkStateCallback(this)
    //endregion

    //region FileChooser
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            handleFileChooserResult(this, result)
        }

    /**
     * Setting requestCode first is what lets handleFileChooserResult accept the result, and a
     * permission request started in the meantime would overwrite it.
     */
    fun startFileChooser(intent: Intent) {
        requestCode = FileChooserUtils.INPUT_FILE_REQUEST_CODE
        resultLauncher.launch(intent)
    }
    //endregion

    fun registerConnectionCallback() {
        val connectivityManager: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every registration reuses the same callback object, so each call here must be paired
        // with unregisterConnectionCallback.
        connectivityManager.registerNetworkCallback(networkRequestBuilder, connectionCallback)
    }

    fun unregisterConnectionCallback() {
        val connectivityManager: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(connectionCallback)
    }

    fun requestAppPermissions(permissions: Array<String>, callback: PermissionCallback) {
        permissionCallback = callback
        // 20: app permission request
        requestCode = 20
        // Both flags are nullable, and null counts as not granted or as no rationale needed.
        PermissionUtil.checkPermissions(this, permissions) { isGranted, isRequiredRationale ->
            if (isGranted != true) {
                // The rationale popup appears only when the system asks for a rationale and the
                // isPermissionShouldRequired resource is also true. Its OK button launches the
                // same request.
                if (isRequiredRationale == true && resources.getBoolean(R.bool.isPermissionShouldRequired)) {
                    UiEvents.showPopUp(
                        PopUp.ShowPopup(
                            title = SessionState.getStringResource(R.string.grant),
                            message = SessionState.getStringResource(R.string.runtime_permissions_txt),
                            alertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                            positiveText = SessionState.getStringResource(R.string.dialog_ok),
                            positiveCallback = { dialog, _ ->
                                dialog.dismiss()
                                requestPermissionLauncher.launch(permissions)
                            },
                        )
                    )
                } else {
                    requestPermissionLauncher.launch(permissions)
                }
            } else {
                // When the permissions are already granted no launcher runs, so requestCode stays
                // 20 until another flow changes it.
                permissionCallback.onPermissionsGranted()
            }
        }
    }

    companion object {

        /**
         * An empty result map counts as all clear, because all() over no values is true, so
         * onPermissionsGranted is called.
         */
        fun handlePermissionResult(
            activity: BaseActivity,
            result: Map<String, Boolean>
        ) {
            LoggerHolder.logger.debug()
            // This is computed over every result except notifications. For example, {CAMERA:
            // true, POST_NOTIFICATIONS: false} counts as all clear.
            val isAllClear = result.filterKeys { it != Manifest.permission.POST_NOTIFICATIONS }.values.all { it }

            // A denied notification permission is not passed on as denied
            val notificationPermission = Manifest.permission.POST_NOTIFICATIONS
            // For example, {CAMERA: false, POST_NOTIFICATIONS: false} gives [CAMERA]. In that case
            // isAllClear is false and onPermissionsDenied receives that list.
            val permissionsDenied = result
                .filterValues { !it }
                .filterKeys { it != notificationPermission }
                .keys
                .toList()
            if (isAllClear) {
                activity.permissionCallback.onPermissionsGranted()
            } else {
                activity.permissionCallback.onPermissionsDenied(permissionsDenied)
            }
        }

        /**
         * The button does not dismiss the dialog. It passes the given activity to
         * PermissionUtil.openSettingsAndExit.
         */
        fun showPermissionDeniedPopup(mainActivity: MainActivity) {
            UiEvents.showPopUp(
                PopUp.ShowPopup(
                    title = SessionState.getStringResource(R.string.permission_required),
                    message = SessionState.getStringResource(R.string.permission_content),
                    alertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                    positiveText = SessionState.getStringResource(R.string.settings),
                    positiveCallback = { _, _ ->
                        PermissionUtil.openSettingsAndExit(mainActivity)
                    },
                )
            )
        }

        fun handleFileChooserResult(
            activity: BaseActivity,
            result: ActivityResult
        ) {
            // File Chooser Handling
            if (activity.requestCode != 0) {
                // When requestCode is 20 from a permission request, the result is ignored and
                // requestCode is not reset.
                if (activity.requestCode == FileChooserUtils.INPUT_FILE_REQUEST_CODE ||
                    activity.requestCode == FileChooserUtils.FILE_CHOOSER_RESULT_CODE
                ) {
                    LoggerHolder.logger.debug()
                    LoggerHolder.logger.debug()
                    // Only INPUT_FILE_REQUEST_CODE answers the stored callback. FILE_CHOOSER_RESULT_CODE just resets the state.
                    if (activity.requestCode == FileChooserUtils.INPUT_FILE_REQUEST_CODE && FileChooserUtils.callback() != null) {
                        // This stays null for any result code other than RESULT_OK, and null is
                        // then what the callback receives.
                        var fileUris: Array<Uri>? = null
                        if (result.resultCode == Activity.RESULT_OK) {
                            // If the intent exists but its dataString is null, uriData is null and
                            // fileUris stays null. The camera path is checked only when there is
                            // no intent at all.
                            val uriData = if (result.data == null) {
                                if (FileChooserUtils.cameraPhotoPath() == null) {
                                    null
                                } else {
                                    // Without intent data the stored file path is used
                                    fileUris = arrayOf(Uri.parse(FileChooserUtils.cameraPhotoPath()))
                                    null
                                }
                            } else {
                                (result.data as Intent).dataString
                            }
                            if (uriData != null) {
                                fileUris = arrayOf(Uri.parse(uriData))
                            }
                            val rawUrl = FileChooserUtils.instance()?.uri
                            if (rawUrl != null && !Arrays.toString(fileUris).contains("com.android.providers")
                            ) {
                                fileUris = arrayOf(FileChooserUtils.instance()?.uri!!)
                            }
                        }
                        if (fileUris != null) {
                            LoggerHolder.logger.debug()
                        } else {
                            LoggerHolder.logger.debug()
                        }
                        FileChooserUtils.callback()!!.onReceiveValue(fileUris)
                        FileChooserUtils.clearFilePathCallback()
                    } else {
                        LoggerHolder.logger.debug()
                    }
                    // This reset runs in both the callback branch and the no-callback branch, so
                    // the next file chooser result is accepted only if startFileChooser sets a
                    // matching code again.
                    activity.requestCode = 0
                }
            }
        }
    }
}
