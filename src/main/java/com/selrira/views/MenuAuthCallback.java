/*
 * Applies the result of a biometric prompt started from MenuFragment to the user held by
 * MenuViewModel. On success it turns fingerprint on, stores the returned secret as the password
 * under a fingerprint policy, saves the model and closes the dialog. An ERROR_NO_BIOMETRICS error
 * or a crypto error shows an alert whose action receives the view model. Any other error turns
 * fingerprint off and refreshes the menu. Key invalidation and plain failures are ignored.
 */
package com.selrira.views;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import app.activation.AppUserModel;

import com.selrira.R;
import com.selrira.enums.AlertType;
import com.selrira.core.fingerprint.FingerprintResultCallback;
import com.selrira.viewmodels.BaseViewModel;
import com.selrira.viewmodels.MenuViewModel;
import com.selrira.views.base.BaseFragment;

public final class MenuAuthCallback implements FingerprintResultCallback {

    final MenuFragment menuFragment;
    final MenuViewModel menuViewModel;

    public MenuAuthCallback(MenuFragment menuFragment, MenuViewModel menuViewModel) {
        this.menuFragment = menuFragment;
        this.menuViewModel = menuViewModel;
    }

    @Override
    public final void onSucceeded(char[] secret) {
        BaseFragment fragment = this.menuFragment;
        MenuViewModel menuViewModel = this.menuViewModel;
        MenuFragment.Companion menuFragmentCompanion = MenuFragment.Companion;
        fragment.getClass();
        // The please-wait toast wraps the model update and is dismissed before the dialog closes.
        BaseViewModel.Companion.showToast(R.string.please_wait);
        AppUserModel userModel = menuViewModel.getUserModel();
        // The model is fetched and changed in place, then handed back to updateUserModel. All
        // three setters run before that call, so the update sees every change.
        userModel.setFingerprintEnabled(true);
        userModel.setPassword(new String(secret));
        userModel.setPasswordPolicy("fingerprint");
        // The model is saved before the dialog is dismissed, so the dialog closes only after the
        // update call returns.
        menuViewModel.updateUserModel(userModel);
        BaseViewModel.Companion.dismissToast();
        fragment.dismissDialog();
    }

    @Override
    public final void onKeyInvalidated() {
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onError(int errorCode, CharSequence charSequence) {
        MenuFragment fragment = this.menuFragment;
        MenuViewModel menuViewModel = this.menuViewModel;
        MenuFragment.Companion menuFragmentCompanion = MenuFragment.Companion;
        fragment.getClass();
        // ERROR_NO_BIOMETRICS only shows an alert and leaves the fingerprint setting untouched. Any other code
        // disables fingerprint and refreshes the menu items so they reflect the change.
        if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.err_no_fingerprint_enrolled_content, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new MenuFragment.HandleAuthenticationErrorAction(menuViewModel));
        } else {
            // The fingerprint flag is turned off on the model the view model holds, and
            // refreshMenuItems runs after the update so the menu reads the saved state.
            AppUserModel userModel = menuViewModel.getUserModel();
            userModel.setFingerprintEnabled(false);
            menuViewModel.updateUserModel(userModel);
            menuViewModel.refreshMenuItems();
        }
    }

    @Override
    public final void onCryptoError(String message) {
        Fragment fragment = this.menuFragment;
        MenuViewModel menuViewModel = this.menuViewModel;
        MenuFragment.Companion menuFragmentCompanion = MenuFragment.Companion;
        // The alert text depends on the device. A device with face hardware reuses the
        // no-enrolment text, and any other device gets the cannot-read text. Each alert has its
        // own action.
        if (fragment.requireContext().getPackageManager().hasSystemFeature("android.hardware.biometrics.face")) {
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.err_no_fingerprint_enrolled_content, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new MenuFragment.HandleCryptoErrorAction(menuViewModel));
        } else {
            BaseViewModel.Companion.showAlertPopup(R.string.err_faceid_not_available_title, R.string.fingerprint_cannot_read, AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.err_faceid_not_available_ok, new MenuFragment.HandleCryptoErrorSecondAction(menuViewModel));
        }
    }
}
