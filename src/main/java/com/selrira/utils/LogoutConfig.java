/*
 * Fixed logout settings: flags, two URL strings, a whitelist array and a parameter map.
 */
package com.selrira.utils;

import java.util.HashMap;

public final class LogoutConfig {

    public static final LogoutConfig INSTANCE = new LogoutConfig();
    public static final boolean IS_DOWNLOAD_FILE_AVAILABLE = false;
    public static final boolean IS_STATIC_URL = false;
    public static final boolean LOGOUT_BACKGROUND = false;
    public static final String LOGOUT_URL = "";
    public static final String SSMS_PROPERTY_LOGOUT_URL = "";
    private static final String[] EXTERNAL_WHITELIST = new String[0];
    private static final HashMap<String, String> PARAMS = null;

    /**
     * Always returns null, since PARAMS is final and set to null, so callers must check before
     * reading it.
     */
    public static HashMap<String, String> getParams() {
        return PARAMS;
    }

    private LogoutConfig() {
    }
}
