package com.selrira.AndroidInterface;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.CountDownLatch;

/**
 * One biometric prompt run, as PromptCallback ends it.
 */
public class AuthSession {
    int[] result;
    DialogFragment dialog;
    CountDownLatch latch;
}
