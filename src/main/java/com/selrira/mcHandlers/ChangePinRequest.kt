/*
 * Holds a pin-change request: progress flag, user model and message resource.
 */
package com.selrira.mcHandlers

import app.activation.AppUserModel
import com.selrira.R

data class ChangePinRequest(
    val isShowProgress: Boolean,
    val messageId: Int = R.string.message_pin_change,
    val userModel: AppUserModel
)
