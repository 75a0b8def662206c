package com.selrira.wrapper.biometric;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import app.biometric.BiometricPromptFragment;

/**
 * Runs on the UI thread for BiometricHandler.showPrompt: shows the fragment and the prompt, and
 * releases the waiting thread once the prompt ends.
 */
public class AuthCallback implements Runnable {

    private final BiometricPromptFragment fragment;
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private final boolean[] succeeded;
    private final CountDownLatch latch;
    private final BiometricPrompt.PromptInfo info;
    private final Cipher cipher;

    public AuthCallback(BiometricPromptFragment fragment, FragmentManager fragmentManager, Activity activity,
                        boolean[] succeeded, CountDownLatch latch, BiometricPrompt.PromptInfo info, Cipher cipher) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.succeeded = succeeded;
        this.latch = latch;
        this.info = info;
        this.cipher = cipher;
    }

    @Override
    public void run() {
        fragment.show(fragmentManager, null);
        BiometricPrompt prompt = new BiometricPrompt((FragmentActivity) activity, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                succeeded[0] = true;
                finish();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                BiometricHandler.setBiometryErrorCode(errorCode);
                finish();
            }
        });
        prompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher));
    }

    private void finish() {
        fragment.dismiss();
        latch.countDown();
    }
}
