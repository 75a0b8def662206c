package com.selrira.utils;

import com.selrira.enums.AlertType;

// Maps AlertType ordinals to the case indices used by switches over AlertType.
public abstract class AlertTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unset entries stay 0, meaning no case. A constant missing at run time is skipped rather
        // than failing class loading.
        int[] is = new int[AlertType.values().length];
        try {
            is[AlertType.CONFIRM_WITH_SINGLE_BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AlertType.CONFIRM_WITH_DOUBLE_BUTTON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
