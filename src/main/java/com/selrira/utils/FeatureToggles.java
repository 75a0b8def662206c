/*
 * Build-time switches for optional screens and behaviours, plus the info page type. Each public
 * boolean is a compile-time constant, so the compiler folds it into the code that reads it and can
 * drop branches guarded by a false flag. Editing a value therefore needs those readers rebuilt.
 * INFO_PAGE_TYPE is not a constant in that sense and is read at run time through getInfoPageType.
 */
package com.selrira.utils;

import com.selrira.enums.InfoPageType;

public final class FeatureToggles {

    public static final FeatureToggles INSTANCE = new FeatureToggles();
    public static final boolean DISABLE_TRANSACTION_IN_JSON = false;
    public static final boolean ENABLE_FORGET_PIN_CONTENT_ONLY = true;
    public static final boolean ENABLE_FORGOT_PIN_URL = false;
    public static final boolean ENABLE_FRAGMENT_TRANSACTION_ANIMATION = false;
    public static final boolean ENABLE_PERMISSION_PAGE = false;
    public static final boolean ENABLE_PIN_SELECTION_FRAGMENT = false;
    public static final boolean ENABLE_POLICY_PROTECTION_FEATURE = false;
    public static final boolean ENABLE_SWIPE_TO_DELETE_FEATURE = false;
    public static final boolean ENABLE_TERMS_OF_USE_FEATURE = false;
    public static final boolean ENABLE_TRANS_JSON_LANGUAGE = false;
    public static final boolean IS_DYNAMIC_TMS_UI = false;
    public static final boolean IS_GIF_WAIT_IMG = true;
    public static final boolean IS_HASH_CHECK_NEEDED_FOR_REDIRECTION = false;
    public static final boolean IS_NEW_TRANSACTION_LAYOUT = false;
    public static final boolean IS_SHOW_SPLASH_LINE_ON_TOP = false;
    public static final boolean IS_SPLASH_IMG = false;
    public static final boolean IS_SPLASH_TEXT_TOP = true;
    public static final boolean IS_TENANT_FIELD_VISIBLE = false;
    public static final boolean IS_TRUSTED_BY_SELRIRA_VISIBLE = true;
    public static final boolean SHOULD_DISABLE_ACTIVATION_BTN = false;
    /**
     * As an enum value it stays private, and a change reaches readers without rebuilding them.
     */
    private static final InfoPageType INFO_PAGE_TYPE = InfoPageType.NORMAL;

    public static InfoPageType getInfoPageType() {
        return INFO_PAGE_TYPE;
    }

    private FeatureToggles() {
    }
}
