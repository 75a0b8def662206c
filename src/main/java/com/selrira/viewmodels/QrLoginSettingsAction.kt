/*
 * Dialog callback that ignores the button index, closes the dialog, then opens the system
 * app-details settings screen for the activity's own package.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

internal class QrLoginSettingsAction(
    private val activity: FragmentActivity
) : Function2<AlertDialog, Int?, Unit> {
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        // The app-details action needs a "package:" URI built from the activity's package name.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // Starts the settings screen in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
