/*
 * Builds an int table once, when the class loads. The table is indexed by BarcodeField ordinal,
 * and switches over that enum read it to pick a case.
 */
package com.selrira.viewmodels;

import com.selrira.enums.BarcodeField;

// Maps enum ordinals to the case indices used by switches over BarcodeField.
public abstract class BarcodeFieldSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array has one slot per enum constant, so any constant not listed below stays 0 and
        // matches no case. Each catch skips a constant missing at run time and leaves its slot 0.
        int[] mapping = new int[BarcodeField.values().length];
        try {
            mapping[BarcodeField.TENANT_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BarcodeField.ACTIVATION_TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BarcodeField.USER_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BarcodeField.USER_ID_PREFIX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
