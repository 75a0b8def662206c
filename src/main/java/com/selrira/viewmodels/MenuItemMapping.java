/*
 * Builds, once when the class loads, a table indexed by MenuItem ordinal that gives each of 21
 * menu constants a fixed case number from 1 to 21, in the order written here. A switch over
 * MenuItem can look up this table instead of relying on ordinals, so reordering the enum's
 * constants does not change which case runs.
 */
package com.selrira.viewmodels;

import com.selrira.enums.MenuItem;

// Maps MenuItem ordinals to the case indices used by switches over MenuItem.
public abstract class MenuItemMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values(), so every ordinal has a slot; constants not assigned below keep 0,
        // which matches none of the numbered cases.
        int[] is = new int[MenuItem.values().length];
        try {
            // Each assignment has its own catch, so a NoSuchFieldError for one constant skips only
            // that assignment and the other entries are still filled.
            is[MenuItem.ADD_USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.INFORMATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.CHANGE_LANGUAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.DELETE_USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.CHANGE_PIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.CONTACTUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.DISCLAIMER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.IMPRINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.LEGAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.LEGAL_URL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.TERM_OF_USE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.PRIVACY_RIGHTS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: LOGOUT gets 13 whatever its ordinal is, so is[MenuItem.LOGOUT.ordinal()]
            // reads 13.
            is[MenuItem.LOGOUT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.FACTORY_RESET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.PRIVACY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.TOUCH_ID.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.VISIT_WEBSITE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.OFFLINE_OTP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.REPORT_BARRIER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.ADD_DEVICE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[MenuItem.SUPPORT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
