package com.selrira.core.fingerprint;

public final class FingerprintCancelEvent extends AuthResult {
    public static final FingerprintCancelEvent INSTANCE = new FingerprintCancelEvent();

    private FingerprintCancelEvent() {
        super();
    }
}
