package com.selrira.viewmodels

import com.selrira.R
import com.selrira.enums.AlertType

suspend fun OfflineTokenViewModel.regenerateToken() {

    // The resync count is kept per user id.
    val offResyncCount = localRepository.getUserResyncCount(userName.get().toString())

    /**
     * User can generate challenge response less than 8 times only.
     */
    if (offResyncCount < 8) {

        // Counts from 0 to 7 generate an OTP from an empty challenge.
        generateOTPHandler.requestOtp(ByteArray(0))
    } else {

        // From 8 on, only an alert is shown, and OK restarts the SDK.
        BaseViewModel.showAlertPopup(titleId = R.string.popup_offline_resync_title,
            messageId = R.string.popup_offline_resync_content,
            alertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
            positiveButtonId = R.string.dialog_ok,
            positiveCallback = regenerateDialogAction())
    }
}
