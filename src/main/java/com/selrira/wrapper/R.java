package com.selrira.wrapper;

/**
 * Resources of the SDK wrapper library. An Android build has aapt generate this class for the
 * library package; the ids here follow the last ones of com.selrira.R.
 */
public final class R {
    private R() {}
    public static final class layout {
        public static int biometric_fragment_dialog=0x7f0d00a6;
        private layout() {}
    }
    public static final class string {
        public static int ks_biometric_description=0x7f120238;
        public static int ks_biometric_negative=0x7f120239;
        public static int ks_biometric_title=0x7f12023a;
        private string() {}
    }
}
