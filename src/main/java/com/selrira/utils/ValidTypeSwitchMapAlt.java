/*
 * Builds a second ordinal-to-case table over CustomQuickRule.ValidType in the same way as
 * ValidTypeSwitchMap, but with ten entries numbered 1 to 10 and no EQUAL.
 */
package com.selrira.utils;

public abstract class ValidTypeSwitchMapAlt {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots for EQUAL and any other unlisted constant stay 0 and match no case.
        int[] iArr = new int[CustomQuickRule.ValidType.values().length];
        try {
            iArr[CustomQuickRule.ValidType.MIN_CHAR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.MAX_CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.NOT_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // From here each number is one lower than in ValidTypeSwitchMap: UNIQUE_CHAR is 4 here
            // and 5 there, so a switch must use the table its case labels were built from.
            iArr[CustomQuickRule.ValidType.UNIQUE_CHAR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.SECURE_PIN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.MIN_LOWER_CASE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.MIN_UPPER_CASE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.MIN_NUMERIC.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.MIN_SPECIAL_CHAR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            iArr[CustomQuickRule.ValidType.CUSTOM_SECURE_PIN.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = iArr;
    }
}
