/*
 * Forwards a fingerprint AuthResult to LoginViewModel's _biometricEvent by emitting it.
 */
package com.selrira.viewmodels

import com.selrira.core.fingerprint.AuthResult

suspend fun LoginViewModel.emitBiometricEvent(biometricEvent: AuthResult) {
    _biometricEvent.emit(biometricEvent)
}
