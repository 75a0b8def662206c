/*
 * Handles the result of a biometric prompt for ActivationSetPinViewModel by posting a policy event
 * through BaseViewModel or by showing an alert popup. The callback holds the entered password
 * chars. On success it posts a FingerprintPolicy built from a clone of those chars plus the
 * returned secret. On listed errors it posts a PasswordPolicy built from a normalized copy. Both
 * posting paths wipe the held array afterwards, so the array must not be read again once either
 * path has run.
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

public final class FaceIdAuthCallback implements FingerprintResultCallback {

    final ActivationSetPinViewModel this$0;
    /**
     * Password chars owned by this callback. They are wiped after a policy event is posted, and
     * they are handed unwiped to the alert actions on the other paths.
     */
    final char[] password;

    public FaceIdAuthCallback(ActivationSetPinViewModel activationSetPinViewModel, char[] passwordChars) {
        this.this$0 = activationSetPinViewModel;
        this.password = passwordChars;
    }

    @Override
    public final void onSucceeded(char[] secret) throws CloneNotSupportedException {
        ActivationSetPinViewModel viewModel = this.this$0;
        // The clone is taken before the wipe below, so the posted policy keeps its characters
        // after the held array is cleared.
        FingerprintPolicy fingerprintPolicy = new FingerprintPolicy(this.password.clone(), secret);
        viewModel.getClass();
        BaseViewModel.Companion.postEvent(fingerprintPolicy);
        PasswordValidator passwordValidator = PasswordValidator.INSTANCE;
        char[] passwordChars = this.password;
        passwordValidator.getClass();
        // The original array is cleared only after the event carrying its clone has been posted.
        PasswordValidator.INSTANCE.wipe(passwordChars);
    }

    @Override
    public final void onKeyInvalidated() {
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onError(int errorCode, CharSequence charSequence) {
        // These codes fall back to the PIN policy and wipe the password. ERROR_NO_BIOMETRICS shows an alert
        // instead. Any other code does nothing and leaves the array as it is.
        switch (errorCode) {
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
            case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                ActivationSetPinViewModel viewModel = this.this$0;
                char[] source = this.password;
                // The policy is built from normalizeChars' result rather than from the held array,
                // which is wiped right after the event is posted.
                char[] copyChars = SysUtils.INSTANCE.normalizeChars(source);
                PasswordPolicy passwordPolicy = new PasswordPolicy(copyChars);
                viewModel.getClass();
                BaseViewModel.Companion.postEvent(passwordPolicy);
                PasswordValidator passwordValidator = PasswordValidator.INSTANCE;
                char[] passwordChars = this.password;
                passwordValidator.getClass();
                PasswordValidator.INSTANCE.wipe(passwordChars);
                break;
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                // When no biometrics are enrolled, a single-button alert is shown and the unwiped
                // password is passed to the action it runs.
                BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.err_faceid_not_available_content, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModelOnAuthenticationError(this.this$0, this.password));
                break;
        }
    }

    @Override
    public final void onCryptoError(String message) {
        SessionState sessionState = SessionState.INSTANCE;
        sessionState.getClass();
        // The alert text depends on device capability. A device reporting face hardware gets the
        // face-unavailable text and any other device gets the cannot-read text. Both alerts pass
        // the password to their own action.
        if (SessionState.INSTANCE.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.biometrics.face")) {
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.err_faceid_not_available_content, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModelOnCryptoError1(this.this$0, this.password));
        } else {
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.fingerprint_cannot_read, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModelOnCryptoError2(this.this$0, this.password));
        }
    }
}
