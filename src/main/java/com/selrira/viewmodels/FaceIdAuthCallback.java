package com.selrira.viewmodels;

import com.selrira.R;
import com.selrira.core.fingerprint.SecureInputCallback;
import com.selrira.utils.CharArrayUtils;
import com.selrira.utils.FingerprintPolicy;
import com.selrira.utils.PasswordPolicy;
import com.selrira.utils.PasswordValidator;
import com.selrira.utils.SessionState;

/**
 * Handles biometric results while a PIN is set during activation. It holds the password array and
 * wipes it once that array has been handed on.
 */
public final class FaceIdAuthCallback implements SecureInputCallback {

    final ActivationSetPinViewModel this$0;
    final char[] password;

    public FaceIdAuthCallback(ActivationSetPinViewModel activationSetPinViewModel, char[] passwordChars) {
        this.this$0 = activationSetPinViewModel;
        this.password = passwordChars;
    }

    @Override
    public final void onAuthenticationSucceeded(char[] secret) throws CloneNotSupportedException {
        ActivationSetPinViewModel viewModel = this.this$0;
        // The event gets a clone because the original array is wiped right after posting.
        FingerprintPolicy fingerprintPolicy = new FingerprintPolicy(this.password.clone(), secret);
        viewModel.getClass();
        BaseViewModel.postEvent(fingerprintPolicy);
        PasswordValidator passwordValidator = PasswordValidator.INSTANCE;
        char[] passwordChars = this.password;
        passwordValidator.getClass();
        PasswordValidator.wipe(passwordChars);
    }

    @Override
    public final void onBiometricChanged() {
    }

    @Override
    public final void onAuthenticationFailed() {
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        // These codes fall back to the PIN policy and wipe the password. Code 11 shows an alert
        // instead. Any other code does nothing and leaves the array as it is.
        switch (errorCode) {
            case 5:
            case 7:
            case 9:
            case 10:
            case 13:
            case 14:
                ActivationSetPinViewModel viewModel = this.this$0;
                CharArrayUtils charArrayUtils = CharArrayUtils.INSTANCE;
                char[] source = this.password;
                charArrayUtils.getClass();
                char[] copyChars = CharArrayUtils.copyChars(source);
                PasswordPolicy passwordPolicy = new PasswordPolicy(copyChars);
                viewModel.getClass();
                BaseViewModel.postEvent(passwordPolicy);
                PasswordValidator passwordValidator = PasswordValidator.INSTANCE;
                char[] passwordChars = this.password;
                passwordValidator.getClass();
                PasswordValidator.wipe(passwordChars);
                break;
            case 11:
                // No wipe on this path; the password is passed on to the alert's action.
                BaseViewModel.showAlertWithDefaults$default(this.this$0, R.string.err_faceid_not_available_title, R.string.err_faceid_not_available_content, null, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModel$onValidationSucceeded$1$onAuthenticationError$1(this.this$0, this.password), 0, null, 100);
                break;
        }
    }

    @Override
    public final void onCryptoError(String message) {
        SessionState sessionState = SessionState.INSTANCE;
        sessionState.getClass();
        // Devices with face hardware get the face-specific message, others the fingerprint-read
        // message. Both actions receive the password array, which is not wiped here.
        if (SessionState.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.biometrics.face")) {
            BaseViewModel.showAlertWithDefaults$default(this.this$0, R.string.err_faceid_not_available_title, R.string.err_faceid_not_available_content, null, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModel$onValidationSucceeded$1$onCryptoError$1(this.this$0, this.password), 0, null, 100);
        } else {
            BaseViewModel.showAlertWithDefaults$default(this.this$0, R.string.err_faceid_not_available_title, R.string.fingerprint_cannot_read, null, R.string.err_faceid_not_available_ok, new ActivationSetPinViewModel$onValidationSucceeded$1$onCryptoError$2(this.this$0, this.password), 0, null, 100);
        }
    }
}
