/*
 * Handles a display-message event by trying to read its text as an activation response in JSON.
 * The response's payload must split into four fields. The last two fields are rejoined into a
 * timestamp, which is then parsed. If any step fails to parse, or a required field is null, the
 * catch block shows the raw message text to the user in an admin alert.
 */
package com.selrira.mcHandlers

import app.activation.ActivationResponse
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.NullResultState
import com.selrira.utils.SessionState
import com.selrira.utils.TimestampUtils
import com.selrira.wrapper.events.DisplayMessageEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.LoggerHolder

internal fun handleDisplayMessage(handler: TransactionHandler, event: EventFrameworkEvent) {
        // The pop-up is cleared before parsing starts, so it is gone whether parsing succeeds or
        // falls into the alert path.
        UiEvents.showPopUp(NullResultState.INSTANCE)
        val messageInformation = (event as DisplayMessageEvent).messageInformation
        try {

            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(KotlinJsonAdapterFactory())
            val moshi = moshiBuilder.build()

            // Moshi reports malformed JSON by throwing, and the !! throws when the result is null,
            // for example on a JSON literal null. Both go to the catch block.
            val activationResponse = moshi.adapter(ActivationResponse::class.java).fromJson(messageInformation)!!

            // The !! throws when details or type is null, so such a response reaches the alert
            // path.
            activationResponse.details?.type!!
            // The payload holds four ';'-separated fields; the last two form the timestamp
            val response = activationResponse.details?.payload!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (response.size != 4) {
                throw Exception()
            }

            val otpValue = response[0]
            val otpKeyProvisioningId = response[1]

            // For the fields "a", "b", "c" and "d", the rebuilt string is "c.d".
            val nowTimestamp = "${response[2]}.${response[3]}"
            TimestampUtils.getTimestampFromIso8601String(nowTimestamp)

            LoggerHolder.logger.info()

        } catch (e: Exception) {

            // Any exception above ends here, and the alert shows the unparsed messageInformation
            // as its body.
            with(BaseHandler) { handler.showAlertPopup(SessionState.getStringResource(R.string.message_admin), messageInformation,
                    positiveButtonText =
                    SessionState.getStringResource(R.string.message_admin_button_ok)) }
        }
    }
