package com.selrira.utils;

import com.selrira.wrapper.events.ErrorType;

// Maps ErrorType ordinals to the case indices used by switches over ErrorType.
public abstract class ErrorTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Only GOT_ALERT_FROM_AST is given an index (1). All other ordinals stay 0.
        int[] is = new int[ErrorType.values().length];
        try {
            is[ErrorType.GOT_ALERT_FROM_AST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
