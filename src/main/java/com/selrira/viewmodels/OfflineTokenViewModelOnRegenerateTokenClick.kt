package com.selrira.viewmodels

import com.selrira.R
import com.selrira.enums.AlertType

suspend fun OfflineTokenViewModel.onRegenerateTokenClick() {

    // The resync count is keyed by tenantId's string form.
    val offResyncCount = localRepository.getUserResyncCount(userName.tenantId.toString())

    /**
     * User can generate challenge response less than 8 times only.
     */
    if (offResyncCount < 8) {

        // Counts from 0 to 7 generate an OTP from an empty challenge.
        generateOTPHandler.generateOtp(ByteArray(0))
    } else {

        // From 8 on, only an alert is shown, and OK restarts the SDK.
        showAlertWithDefaults(titleRes = R.string.popup_offline_resync_title,
            messageRes = R.string.popup_offline_resync_content,
            alertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
            positiveButtonText = R.string.dialog_ok,
            onPositiveClickListener = regenerateDialogAction())
    }
}
