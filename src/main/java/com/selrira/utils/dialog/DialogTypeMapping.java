/*
 * Builds two ordinal-indexed tables at class load: LANGUAGE_SELECTION gives 1, ASK_FOR_PIN 2,
 * ALPHANUMERIC 1. Every other constant keeps 0, as does one whose field is missing at run time, so
 * a switch through these tables takes its default branch for it.
 */
package com.selrira.utils.dialog;

import com.selrira.enums.DialogType;
import com.selrira.enums.TextType;

// Maps DialogType and TextType ordinals to the case indices used by switches over them.
public abstract class DialogTypeMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] is = new int[DialogType.values().length];
        try {
            is[DialogType.LANGUAGE_SELECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[DialogType.ASK_FOR_PIN.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[TextType.values().length];
        try {
            is1[TextType.ALPHANUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$1 = is1;
    }
}
