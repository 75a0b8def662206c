/*
 * Builds once, at class load, a table from CustomQuickRule.ValidType ordinals to the numbers 1 to
 * 11 used as switch case labels.
 */
package com.selrira.utils;

/**
 * Maps each CustomQuickRule.ValidType ordinal to the case number that a switch over the enum uses.
 * These numbers must match those case labels.
 */
public abstract class ValidTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length so every ordinal is a valid index; a constant not listed keeps
        // 0, which matches no case label.
        int[] iArr = new int[CustomQuickRule.ValidType.values().length];
        // Each store sits in its own try, so if the enum lacks that constant at run time the
        // NoSuchFieldError is swallowed, its slot stays 0 and the remaining stores still run.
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
            // EQUAL gets 4 here, while ValidTypeSwitchMapAlt has no slot for it.
            iArr[CustomQuickRule.ValidType.EQUAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.UNIQUE_CHAR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.SECURE_PIN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.MIN_LOWER_CASE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.MIN_UPPER_CASE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.MIN_NUMERIC.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.MIN_SPECIAL_CHAR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[CustomQuickRule.ValidType.CUSTOM_SECURE_PIN.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
