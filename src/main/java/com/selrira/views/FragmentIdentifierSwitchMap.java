/*
 * Builds a static int table once, when the class loads. The table is indexed by
 * FragmentIdentifiers ordinal, and switch statements over that enum read it to choose a case.
 */
package com.selrira.views;

import com.selrira.enums.FragmentIdentifiers;

// Maps enum ordinals to the case indices used by switches over FragmentIdentifiers.
public abstract class FragmentIdentifierSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Five constants get cases 1 to 5, and any other constant stays 0, which no case matches.
        // A NoSuchFieldError for a constant missing at run time leaves only that slot at 0, and
        // the rest still fill in.
        int[] mapping = new int[FragmentIdentifiers.values().length];
        try {
            mapping[FragmentIdentifiers.ACTIVATION_QR_SCAN_FRAGMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentIdentifiers.ACTIVATION_MANUAL_FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentIdentifiers.ACTIVATION_SET_PIN_FRAGMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentIdentifiers.PIN_SELECTION_FRAGMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentIdentifiers.ACTIVATION_SET_EXIST_PIN_FRAGMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
