/*
 * App-wide fixed values: name, store link, theme and screenshot switches, an idle logout delay of
 * 300 seconds (five minutes), and version and language arrays exposed through getters.
 */
package com.selrira.utils;

public final class AppConstants {

    public static final AppConstants INSTANCE = new AppConstants();
    public static final String APP_DEFAULT_LANG = "";
    public static final String APP_NAME = "Spar Key";
    public static final int APP_TYPE = 0;
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.example.app";
    public static final int AUTO_LOGOUT_IN_SECONDS = 300;
    public static final boolean DISABLE_SCREENSHOT = true;
    public static final boolean IS_DARK_THEME = true;
    public static final String SSMS_APP_NAME = "Android_SparKey";
    public static final String USER_NAME_PREFIX = "";
    private static final int[] APP_VERSION = {1, 0, 14};
    /**
     * Parallel to APP_LANGUAGES_NAME by index, so key "en" at 0 pairs with "English" at 0 and both
     * arrays must grow together.
     */
    private static final String[] APP_LANGUAGES_KEYS = {"en"};
    private static final String[] APP_LANGUAGES_NAME = {"English"};

    /**
     * These getters return the arrays themselves, so a caller's write changes them for everyone.
     */
    public static String[] getAppLanguagesKeys() {
        return APP_LANGUAGES_KEYS;
    }

    public static String[] getAppLanguagesName() {
        return APP_LANGUAGES_NAME;
    }

    public static int[] getAppVersion() {
        return APP_VERSION;
    }

    private AppConstants() {
    }
}
