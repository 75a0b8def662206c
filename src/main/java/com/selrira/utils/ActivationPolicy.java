/*
 * Fixed activation and QR settings, kept as static members of a class that has no instance but
 * INSTANCE. The public primitive and String constants are compile-time constants, so the compiler
 * copies them into each reader, and a change only takes effect once those readers are rebuilt. The
 * enum styles and the QR format list are private and are read at run time through the static
 * getters.
 */
package com.selrira.utils;

import com.selrira.enums.BarcodeField;
import com.selrira.enums.TextStyle;
import com.selrira.enums.TextType;

import java.util.ArrayList;

public final class ActivationPolicy {

    public static final ActivationPolicy INSTANCE = new ActivationPolicy();
    public static final int ACTIVATION_CODE_FIXED_LENGTH = 0;
    public static final boolean ENABLE_ACTCODE_INFO_CONTENT_DISPLAY = false;
    public static final boolean ENABLE_INFO = false;
    public static final boolean ENABLE_TENANT = false;
    public static final boolean ENABLE_VIEW_ACTCODE = false;
    public static final boolean IS_ACTIVATION_CODE_MASKED = true;
    public static final boolean IS_USERNAME_SHOULD_UPPERCASE_IN_BACKEND = false;
    public static final int MAX_ACCOUNTS = 10;
    public static final boolean QR_ACTIVATION = true;
    public static final String QR_DELIMITER = "\n";
    private static final TextStyle ACTIVATION_CODE_TEXTSTYLE;
    private static final TextType ACTIVATION_CODE_TEXTTYPE = TextType.NUMERIC;
    public static final String DEFAULT_TENANT_NAME = "";
    private static final TextStyle TENANT_TEXTSTYLE = TextStyle.LOWERCASE;
    private static final TextStyle TENANT_TEXTSTYLE_IN_BACKEND;
    private static final TextStyle USERNAME_TEXTSTYLE;
    private static final TextType USERNAME_TEXTTYPE = TextType.ALPHANUMERIC;
    /**
     * Not final and returned as is by getQrFormats, so a caller that edits the list changes it for
     * every later caller.
     */
    private static ArrayList<BarcodeField[]> QR_FORMATS = new QrFormatsList();


    static {
        TextStyle textStyle = TextStyle.BOTH;
        USERNAME_TEXTSTYLE = textStyle;
        // Activation code and backend tenant follow the tenant text style.
        ACTIVATION_CODE_TEXTSTYLE = TENANT_TEXTSTYLE;
        // TENANT_TEXTSTYLE already holds LOWERCASE because its initializer sits above this block,
        // and this line reads the value assigned just before it, so both end as LOWERCASE; the
        // assignments only compile in this order.
        TENANT_TEXTSTYLE_IN_BACKEND = ACTIVATION_CODE_TEXTSTYLE;
    }

    public static TextStyle getActivationCodeTextStyle() {
        return ACTIVATION_CODE_TEXTSTYLE;
    }

    public static TextType getActivationCodeTextType() {
        return ACTIVATION_CODE_TEXTTYPE;
    }

    public static ArrayList<BarcodeField[]> getQrFormats() {
        return QR_FORMATS;
    }

    public static TextStyle getTenantTextStyle() {
        return TENANT_TEXTSTYLE;
    }

    public static TextStyle getTenantTextStyleInBackend() {
        return TENANT_TEXTSTYLE_IN_BACKEND;
    }

    public static TextStyle getUsernameTextStyle() {
        return USERNAME_TEXTSTYLE;
    }

    public static TextType getUsernameTextType() {
        return USERNAME_TEXTTYPE;
    }

    private ActivationPolicy() {
    }
}
