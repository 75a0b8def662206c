/*
 * Handles the server reply to an add-new-device request as a callback that takes the response and
 * a success flag. On a 200 reply it builds the QR payload, starts a timer that runs until the
 * activation expiry, clears the per-user activation error flag and shows the QR screen unless a
 * transaction is queued. Any failure sets that flag, which makes onEvent repeat device activation
 * at the next login. A failure either logs out or shows a popup whose buttons run the Retry and
 * Cancel handlers.
 */
package com.selrira.mcHandlers

import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.models.apiresponsemodel.ApiResponse
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import app.constants.AppConstants
import app.fragment.model.DisplayQrFragmentModel
import logging.LoggerHolder
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

internal class LoginHandlerAddNewDevice(
    private val loginHandler: LoginHandler,
    private val userId: String
) : (Response<ApiResponse>?, Boolean) -> Unit {


    /**
     * When result is false, response is ignored, the activation error is marked and a retry is offered.
     */
    override fun invoke(response: Response<ApiResponse>?, result: Boolean) {
        LoggerHolder.logger.log()
        if (result) {

            if (response != null && response.code() == 200) {
                BaseHandler.hideToast()

                try {
                    val eventData: ApiResponse? = response.body()
                    eventData?.data.toString()
                    LoggerHolder.logger.debug()
                    val data = eventData?.data

                    LoggerHolder.logger.debug()
                    // The payload has three newline-separated lines: the QR prefix, the activation
                    // code and the user id given to the constructor.
                    val qrData: String = AppConstants.getQrActPrefix() + "\n" + data?.activationCode + "\n" + userId


                    val expiryText = data?.activationNotAfter.toString()
                    // activationNotAfter is read as milliseconds; a null value becomes the text
                    // "null", toLong throws, and the catch below logs out with the error flag set.
                    val expiryMillis = expiryText.toLong()
                    // Dividing and then multiplying by 1000 drops the sub-second part, e.g.
                    // 1700000000123 becomes 1700000000000, so the formatted milliseconds always
                    // read .000.
                    val epochSeconds = expiryMillis / 1000
                    val dateObject = Date(epochSeconds * 1000)



                    // Formatted in the device's default time zone with no zone suffix, which is
                    // the form handed to startTimerUntil.
                    val expDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(dateObject)


                    IdleTimeoutManager.startTimerUntil(expDate, null, loginHandler.getCoreHandler())
                    PreferencesStore.putBoolean("IsErrorOnDevActivation_" + userId, false)

                    // With a transaction queued, the timer still runs and the flag is still
                    // cleared, but the QR screen is not shown.
                    if (!SessionState.isTransactionInQueue) {
                        UiEvents.postFragmentNavigation(DisplayQrFragmentModel(qrData, userId))
                    }
                } catch (e: Exception) {
                    LoggerHolder.logger.log()
                    // A parse or build failure logs out straight away instead of offering the
                    // retry popup.
                    PreferencesStore.putBoolean("IsErrorOnDevActivation_" + userId, true)
                    BaseHandler.hideToast()
                    loginHandler.logout()
                }


            } else {
                response?.code()
                LoggerHolder.logger.debug()
                // error handling: any non-200 answer or a missing response offers a retry
                offerRetry()
            }

        } else {
            offerRetry()
        }
    }

    /** Marks the activation error and offers RETRY (log out, retry at the next login) or CANCEL (log out, clear the error). */
    private fun offerRetry() {
        PreferencesStore.putBoolean(
            "IsErrorOnDevActivation_" + userId,
            true
        )
        BaseHandler.hideToast()
        BaseHandler.showPopup(
            "Retry",
            "Try again",
            AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
            "RETRY",
            LoginHandlerAddNewDeviceRetry(loginHandler),
            "CANCEL",
            LoginHandlerAddNewDeviceCancel(userId, loginHandler)
        )
    }

}
