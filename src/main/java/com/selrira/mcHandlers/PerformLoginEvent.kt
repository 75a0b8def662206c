/*
 * Starts an offline login: the user's stored resync count decides between requesting an OTP
 * offline with the entered PIN and showing a popup whose OK restarts the SDK.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.enums.AlertType
import com.selrira.wrapper.events.UserIdentifier

internal suspend fun performLoginEvent(
    loginHandler: LoginHandler,
    loginRequest: LoginRequest
) {
    val resyncCount = loginHandler.getLocalRepository().getUserResyncCount(loginRequest.userId)

    // Counts 0 to 7 request the OTP, while a count of 8 or more shows the popup instead.
    if (resyncCount < 8) {
        loginHandler.getGenerateOTPHandler().requestOtpOffline(
            userIdentifier = UserIdentifier("", loginRequest.userId),
            pin = loginRequest.pin,
            codeTosign = byteArrayOf()
        )
    } else {
        with(BaseHandler) { loginHandler.showAlertPopup(
            R.string.popup_offline_resync_title,
            R.string.popup_offline_resync_content,
            AlertType.CONFIRM_WITH_SINGLE_BUTTON,
            R.string.dialog_ok,
            LoginHandlerPerformLoginPopupOk(loginHandler)
        ) }
    }
}
