/*
 * Result that carries a user model with a biometric error code and message.
 */
package com.selrira.core.fingerprint

import app.activation.AppUserModel

internal data class AuthError(
    val userModel: AppUserModel,
    val errorCode: Int,
    val errString: CharSequence?
) :
    AuthResult()
