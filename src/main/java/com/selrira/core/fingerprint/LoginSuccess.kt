/*
 * Result of a successful login, holding the logged-in user model.
 */
package com.selrira.core.fingerprint

import app.activation.AppUserModel

internal data class LoginSuccess(val userModel: AppUserModel) : AuthResult()
