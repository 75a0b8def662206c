/*
 * Turns the biometric prompt result for a PIN change into a user update on ChangePinViewModel. On
 * success the encrypted result is stored with policy "fingerprint". On the listed errors it falls
 * back to a plain password save. Both paths wipe the two held arrays afterwards, so one instance
 * serves a single prompt result.
 */
package com.selrira.viewmodels

import androidx.biometric.BiometricPrompt
import com.selrira.core.fingerprint.FingerprintResultCallback
import com.selrira.utils.PasswordValidator

class ChangePinFingerprintCallback(
    private val viewModel: ChangePinViewModel,
    private val password: CharArray,
    private val currentPassword: CharArray,
) : FingerprintResultCallback {
    override fun onError(errorCode: Int, text: CharSequence?) {
        when (errorCode) {
            BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_LOCKOUT_PERMANENT, BiometricPrompt.ERROR_USER_CANCELED -> {
                // Copies are passed because saveNewPassword keeps the arrays it gets inside
                // userModel, and the originals are wiped on the next lines.
                viewModel.saveNewPassword(currentPassword.copyOf(), password.copyOf())
                PasswordValidator.wipe(password)
                PasswordValidator.wipe(currentPassword)
            }
            // Without enrolled biometrics or a device credential, the PIN change still goes
            // through, saved with policy "password".
            BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                viewModel.saveNewPassword(currentPassword.copyOf(), password.copyOf())
                PasswordValidator.wipe(password)
                PasswordValidator.wipe(currentPassword)
            }
            else -> {
            }
        }
    }

    override fun onCryptoError(text: String?) {
    }

    override fun onFailed() {
    }

    override fun onKeyInvalidated() {
    }

    override fun onSucceeded(chars: CharArray) {
        with(viewModel.userModel) {
            oldPassword = currentPassword.copyOf()
            this.password = this@ChangePinFingerprintCallback.password.copyOf().concatToString()
            encryptedPassword = chars
            passwordPolicy = "fingerprint"
        }
        viewModel.sendUserUpdate(viewModel.userModel)
        PasswordValidator.wipe(password)
        PasswordValidator.wipe(currentPassword)
    }
}
