/*
 * Converts biometric login outcomes into LoginViewModel events: every callback ends in
 * emitBiometricEvent, with LoginSuccess or BiometricChanged carrying the AppUserModel given at
 * construction, AuthError carrying it plus the error code and message, CryptoError the error text,
 * and FingerprintCancelEvent after a failed match.
 */
package com.selrira.viewmodels;

import app.activation.AppUserModel;
import com.selrira.core.fingerprint.AuthError;
import com.selrira.core.fingerprint.BiometricChanged;
import com.selrira.core.fingerprint.CryptoError;
import com.selrira.core.fingerprint.FingerprintCancelEvent;
import com.selrira.core.fingerprint.LoginSuccess;
import com.selrira.core.fingerprint.FingerprintResultCallback;
import com.selrira.utils.SessionState;
import logging.Logger;
import logging.LoggerHolder;

public final class LoginFingerprintCallback
implements FingerprintResultCallback {
    final LoginViewModel viewModel;
    final AppUserModel appUserModel;

    public LoginFingerprintCallback(LoginViewModel loginViewModel, AppUserModel appUserModel) {
        this.viewModel = loginViewModel;
        this.appUserModel = appUserModel;
    }

    @Override
    public final void onSucceeded(char[] cArray) {
        LoginViewModel loginViewModel = this.viewModel;
        AppUserModel appUserModel = this.appUserModel;
        loginViewModel.markLoginClicked();
        // The reset runs in the view model's coroutine scope, so launch returns at once and the
        // reset may finish after LoginSuccess is emitted.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ResetFailedAttemptsKt.resetFailedAttempts(this.viewModel, continuation));
        SessionState.INSTANCE.getClass();
        // The session flag records that fingerprint login ran, and it is set before the success
        // event goes out.
        SessionState.INSTANCE.setFpInvoked(true);
        // The received characters are copied into a new String on the shared user model; the
        // cArray itself is left as given.
        appUserModel.setPassword(new String(cArray));
        loginViewModel.emitBiometricEvent(new LoginSuccess(appUserModel));
    }

    @Override
    public final void onKeyInvalidated() {
        LoginViewModel loginViewModel = this.viewModel;
        loginViewModel.emitBiometricEvent(new BiometricChanged(this.appUserModel));
    }

    @Override
    public final void onError(int n, CharSequence charSequence) {
        Logger logger = LoggerHolder.logger;
        // Code and message are logged together before the event is emitted.
        Object[] objectArray = new Object[]{"onAuthError: " + n + " " + charSequence};
        logger.getClass();
        Logger.log(objectArray);
        LoginViewModel loginViewModel = this.viewModel;
        AppUserModel appUserModel = this.appUserModel;
        AuthError authError = new AuthError(appUserModel, n, charSequence);
        loginViewModel.emitBiometricEvent(authError);
    }

    @Override
    public final void onCryptoError(String string) {
        LoginViewModel loginViewModel = this.viewModel;
        CryptoError cryptoError = new CryptoError(string);
        loginViewModel.emitBiometricEvent(cryptoError);
    }

    @Override
    public final void onFailed() {
        LoginViewModel loginViewModel = this.viewModel;
        // A failed match counts toward the attempt total before the cancel event is emitted; the
        // success path launches a reset of that count.
        loginViewModel.incrementFailedAttempt();
        loginViewModel.emitBiometricEvent(FingerprintCancelEvent.INSTANCE);
    }
}
