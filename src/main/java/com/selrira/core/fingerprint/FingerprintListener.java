package com.selrira.core.fingerprint;

public interface FingerprintListener {
}
