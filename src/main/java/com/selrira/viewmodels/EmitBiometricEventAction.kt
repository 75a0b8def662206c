/*
 * Pushes the given biometric AuthResult into the PIN view model's biometric event flow, suspending
 * while it emits.
 */
package com.selrira.viewmodels

import com.selrira.core.fingerprint.AuthResult

internal class EmitBiometricEventAction(
    private val viewModel: PinRequiredViewModel,
    private val biometricEvent: AuthResult
) {
    suspend operator fun invoke() {
        viewModel._biometricEvent.emit(biometricEvent)
    }
}
