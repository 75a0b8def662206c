package com.selrira.core.fingerprint;

public interface FingerprintResultCallback {
    void onSucceeded(char[] chars) throws CloneNotSupportedException;

    void onKeyInvalidated();

    void onError(int errorCode, CharSequence message);

    void onCryptoError(String message);

    void onFailed();
}
