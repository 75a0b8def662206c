/*
 * Stand-in for com.budiyev.android.codescanner.ScanMode of code-scanner (not served).
 */
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Preview stops after the first decoded code. */
    SINGLE,
    /** Decoding goes on after each code. */
    CONTINUOUS,
    /** Preview only, no decoding. */
    PREVIEW
}
