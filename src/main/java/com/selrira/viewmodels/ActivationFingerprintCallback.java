/*
 * Receives the outcome of the biometric step that follows password creation and turns it into a
 * view-model event or an alert: success posts FingerprintPolicy, the listed errors post
 * PasswordPolicy, and the no-biometrics and crypto-error paths show a single-button alert whose
 * action receives the password array and view model. onKeyInvalidated and onFailed do nothing.
 */
package com.selrira.viewmodels;

import androidx.biometric.BiometricPrompt;
import com.selrira.R;
import com.selrira.enums.AlertType;
import com.selrira.core.fingerprint.FingerprintResultCallback;
import com.selrira.utils.SysUtils;
import com.selrira.utils.FingerprintPolicy;
import com.selrira.utils.PasswordPolicy;
import com.selrira.utils.PasswordValidator;
import com.selrira.utils.SessionState;

/**
 * Handles biometric results during password creation. The password array is wiped after a copy is
 * posted on success and on the listed error codes, but not on ERROR_NO_BIOMETRICS or crypto errors.
 */
public final class ActivationFingerprintCallback implements FingerprintResultCallback {

    final CreatePasswordViewModel viewModel;
    /**
     * Holds the caller's array itself, not a copy, so wiping it here clears the caller's data as
     * well.
     */
    final char[] password;

    public ActivationFingerprintCallback(
            CreatePasswordViewModel viewModel,
            char[] password) {
        this.viewModel = viewModel;
        this.password = password;
    }

    @Override
    public final void onSucceeded(char[] cArray) throws CloneNotSupportedException {
        // The clone has to be made before wipe runs on the original, so the posted
        // FingerprintPolicy holds its own array of the password characters.
        BaseViewModel.Companion.postEvent(new FingerprintPolicy(this.password.clone(), cArray));
        PasswordValidator.INSTANCE.getClass();
        PasswordValidator.INSTANCE.wipe(this.password);
    }

    @Override
    public final void onKeyInvalidated() {
    }

    @Override
    public final void onError(int n, CharSequence charSequence) {
        // The listed codes post a copy as PasswordPolicy and wipe the original. Other codes,
        // apart from ERROR_NO_BIOMETRICS, are ignored.
        switch (n) {
            default: {
                break;
            }
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
            case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL: {
                // All six codes above share this path and produce the same PasswordPolicy event.
                PasswordPolicy _temp = new PasswordPolicy(SysUtils.INSTANCE.normalizeChars(this.password));
                BaseViewModel.Companion.postEvent(_temp);
                PasswordValidator.INSTANCE.getClass();
                PasswordValidator.INSTANCE.wipe(this.password);
                break;
            }
            // ERROR_NO_BIOMETRICS keeps the password unwiped and hands it to the alert callback. Being the
            // last case, it needs no break.
            case BiometricPrompt.ERROR_NO_BIOMETRICS: {
                CreatePasswordViewModel createPasswordViewModel = this.viewModel;
                int n2 = R.string.err_faceid_not_available_title;
                int n3 = R.string.err_faceid_not_available_content;
                int n4 = R.string.err_faceid_not_available_ok;
                char[] cArray = this.password;
                // The action receives the live array rather than a copy, together with the view
                // model; the alert uses the err_faceid_not_available texts with a single button.
                ActivationExistPinAuthenticationErrorAction activationExistPinAuthenticationErrorAction = new ActivationExistPinAuthenticationErrorAction(cArray, this.viewModel);
                BaseViewModel.Companion.showAlertPopup(n2, n3, AlertType.CONFIRM_WITH_SINGLE_BUTTON, n4, activationExistPinAuthenticationErrorAction);
            }
        }
    }

    @Override
    public final void onCryptoError(String string) {
        SessionState.INSTANCE.getClass();
        // The device's face-biometrics feature decides the alert body: with it,
        // err_faceid_not_available_content and the first action; without it,
        // fingerprint_cannot_read and the second action. Title, button text and alert type are the
        // same in both branches.
        if (SessionState.INSTANCE.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.biometrics.face")) {
            CreatePasswordViewModel createPasswordViewModel = this.viewModel;
            ActivationExistPinCryptoErrorFirstAction activationExistPinCryptoErrorFirstAction = new ActivationExistPinCryptoErrorFirstAction(this.password, this.viewModel);
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.err_faceid_not_available_content, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, activationExistPinCryptoErrorFirstAction);
        } else {
            CreatePasswordViewModel createPasswordViewModel = this.viewModel;
            ActivationExistPinCryptoErrorSecondAction activationExistPinCryptoErrorSecondAction = new ActivationExistPinCryptoErrorSecondAction(this.password, this.viewModel);
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.fingerprint_cannot_read, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, activationExistPinCryptoErrorSecondAction);
        }
    }

    @Override
    public final void onFailed() {
    }
}
