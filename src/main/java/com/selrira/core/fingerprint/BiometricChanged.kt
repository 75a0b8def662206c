/*
 * Result reporting that the biometrics changed for the given user model.
 */
package com.selrira.core.fingerprint

import app.activation.AppUserModel

internal data class BiometricChanged(val userModel: AppUserModel) : AuthResult()
