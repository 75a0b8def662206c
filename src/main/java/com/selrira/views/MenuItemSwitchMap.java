/*
 * Holds two static int tables that are built once, when the class loads. $EnumSwitchMapping$0 maps
 * MenuItem ordinals to case numbers 1 to 21, and $EnumSwitchMapping$1 maps StatusType ordinals to
 * 1 to 4. Switches over those enums read the table entry rather than the raw ordinal, so a
 * constant keeps its case number even if its ordinal changes.
 */
package com.selrira.views;

import com.selrira.enums.MenuItem;
import com.selrira.wrapper.events.StatusType;

// Maps enum ordinals to the case indices used by switches over MenuItem and StatusType.
public abstract class MenuItemSwitchMap {
    /**
     * Indexed by MenuItem ordinal. The 21 listed constants get 1 to 21 in listing order; for
     * example, LOGOUT maps to 6 and TOUCH_ID to 21.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Only four StatusType constants get a case. Any other status stays 0, matches no case and
     * falls to a switch's default branch if it has one.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array length equals the enum's constant count, so every ordinal has a slot, even for
        // constants not listed below.
        int[] mapping = new int[MenuItem.values().length];
        // Each assignment has its own try block. A constant missing at run time therefore fails
        // only its own entry, leaving that slot at 0 while the rest still fill in.
        try {
            mapping[MenuItem.CHANGE_LANGUAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.INFORMATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.CONTACTUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.LEGAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.ADD_USER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.LOGOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.FACTORY_RESET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.DELETE_USER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.CHANGE_PIN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.VISIT_WEBSITE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.PRIVACY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.PRIVACY_RIGHTS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.IMPRINT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.DISCLAIMER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.REPORT_BARRIER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.TERM_OF_USE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.LEGAL_URL.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.SUPPORT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.ADD_DEVICE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.OFFLINE_OTP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.TOUCH_ID.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
        // A separate array is used, so MenuItem and StatusType ordinals never share slots.
        int[] statusMapping = new int[StatusType.values().length];
        try {
            statusMapping[StatusType.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[StatusType.INVALID_PIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[StatusType.WRONG_CREDENTIALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[StatusType.INVALID_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = statusMapping;
    }
}
