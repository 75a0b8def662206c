package com.selrira.core.fingerprint;

public final class FingerprintDefaults {
    public static final FingerprintDefaults INSTANCE = new FingerprintDefaults();

    private FingerprintDefaults() {
    }
}
