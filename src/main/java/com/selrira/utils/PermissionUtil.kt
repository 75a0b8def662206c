/*
 * Checks a set of runtime permissions and reports the outcome through an AsyncCallback. It also
 * sends the user to the app's system settings page and ends the process. Exceptions in either
 * method are logged and swallowed.
 */
package com.selrira.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callbacks.AsyncCallback
import logging.Logger
import kotlin.system.exitProcess

object PermissionUtil {

    private const val PERMISSION_CAMERA = 1001
    private const val PERMISSION_NOTIFICATION = 1002
    private const val PERMISSION_LOCATION = 1003
    const val ALL_PERMISSIONS_GRANTED = 1000
    private const val tag = "PermissionUtil"

    /**
     * Reports through the callback whether all permissions are granted and whether a rationale
     * should be shown for any of them.
     */
    fun checkPermissions(activity: Activity, requestedPermissions: Array<String>, asyncCallback: AsyncCallback?) {
        try {
            var grantResult = 0
            var neverAskAgain = false
            for (oPermission in requestedPermissions) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only
                // when every permission is granted. An empty array also sums to 0 and reports
                // true.
                grantResult += ContextCompat.checkSelfPermission(activity, oPermission)
                // Becomes true as soon as any permission should show a rationale, and stays true.
                neverAskAgain = neverAskAgain || ActivityCompat.shouldShowRequestPermissionRationale(activity, oPermission)
            }

            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // A null callback throws here and is only logged by the catch, so no result is
                // delivered.
                asyncCallback!!.onResult(false, neverAskAgain)
            } else {
                asyncCallback!!.onResult(true, neverAskAgain)
            }
        } catch (e: Exception) {
            Logger.error()

        }
    }

    fun openSettingsAndExit(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)))
            // Runs right after startActivity. If startActivity throws, the catch logs it and the
            // process keeps running.
            exitProcess(0)
        } catch (e: Exception) {
            Logger.error()
        }

    }
}
