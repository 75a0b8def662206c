package com.selrira.core.fingerprint;

public final class CryptoContext implements FingerprintListener {
}
