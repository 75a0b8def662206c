/*
 * Dialog callback that dismisses the alert, restarts the SDK, and ignores the button index.
 */
package com.selrira.viewmodels

import android.app.AlertDialog

fun OfflineTokenViewModel.regenerateDialogAction(): (AlertDialog, Int?) -> Unit = {dialog, _ ->
    dialog.dismiss()
    coreHandler.restartSdk()
}
