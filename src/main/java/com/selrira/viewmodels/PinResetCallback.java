/*
 * Turns each biometric result for PinRequiredViewModel into a biometric event built around the
 * held AppUserModel. On success it resets failed attempts in a coroutine, marks fingerprint use in
 * SessionState, stores the secret as the user's password and emits LoginSuccess. A plain failure
 * counts an attempt and emits a cancel event. Key invalidation, errors and crypto errors each emit
 * their own event type.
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

public final class PinResetCallback implements FingerprintResultCallback {

    final PinRequiredViewModel this$0;
    final AppUserModel $appUserModel;

    public PinResetCallback(PinRequiredViewModel pinRequiredViewModel, AppUserModel appUserModel) {
        this.this$0 = pinRequiredViewModel;
        this.$appUserModel = appUserModel;
    }

    @Override
    public final void onSucceeded(char[] secret) {
        PinRequiredViewModel pinRequiredViewModel = this.this$0;
        AppUserModel appUserModel = this.$appUserModel;
        pinRequiredViewModel.getClass();
        // The reset is launched in the view-model scope, so it runs asynchronously and may finish
        // after LoginSuccess is emitted below. It is cancelled if that scope is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(pinRequiredViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ResetFailedAttemptsAction(this.this$0).invoke(continuation));
        SessionState.INSTANCE.setFpInvoked(true);
        // The password is set before emitting, so LoginSuccess carries a model that already holds
        // the secret.
        appUserModel.setPassword(new String(secret));
        pinRequiredViewModel.emitBiometricEvent(new LoginSuccess(appUserModel));
    }

    @Override
    public final void onKeyInvalidated() {
        this.this$0.emitBiometricEvent(new BiometricChanged(this.$appUserModel));
    }

    @Override
    public final void onFailed() {
        // The attempt is counted first, then the cancel event is emitted.
        this.this$0.incrementFailedAttempt();
        this.this$0.emitBiometricEvent(FingerprintCancelEvent.INSTANCE);
    }

    @Override
    public final void onError(int errorCode, CharSequence charSequence) {
        // The error code and message are passed through unchanged, together with the user model.
        this.this$0.emitBiometricEvent(new AuthError(this.$appUserModel, errorCode, charSequence));
    }

    @Override
    public final void onCryptoError(String message) {
        this.this$0.emitBiometricEvent(new CryptoError(message));
    }
}
