/*
 * Fixed password policy: a length range of 8 to 32 characters, minimum counts per character class,
 * at least 3 distinct characters, and the validation rule types to start with. The int and boolean
 * constants are compile-time constants that the compiler copies into readers.
 */
package com.selrira.utils;

import com.selrira.enums.TextType;

public final class PasswordRules {

    public static final PasswordRules INSTANCE = new PasswordRules();
    public static final boolean ENABLE_ACT_SET_PIN_BANNER_TEXT = false;
    public static final boolean ENABLE_FORGOT_PIN = false;
    public static final boolean ENABLE_FORGOT_PIN_POPUP_VIEW = false;
    public static final boolean ENABLE_INFO = true;
    public static final boolean ENABLE_VIEW_PASSWORD = false;
    public static final boolean FP_ONLY_FOR_SINGLE_USER = false;
    public static final int MAX_CHARS = 32;
    public static final int MIN_CHARS = 8;
    public static final int MIN_SECURE_PIN_LENGTH = 0;
    public static final int MIN_UNIQUE_CHARS = 3;
    /**
     * The per-class minimums add up to 2 + 3 + 1 + 1 = 7 characters, one fewer than MIN_CHARS, so
     * a password meeting every count still needs one more character to reach the length floor.
     */
    public static final int TOTAL_LOWERCASE = 2;
    public static final int TOTAL_NUMERIC = 3;
    public static final int TOTAL_SPECIAL_CHAR = 1;
    public static final int TOTAL_UPPERCASE = 1;
    private static final TextType PASSWORD_TEXT_TYPE = TextType.NUMERIC;
    /**
     * Nine of the ValidType constants, leaving out EQUAL and CUSTOM_SECURE_PIN; the getter returns
     * this array itself.
     */
    private static final CustomQuickRule.ValidType[] INITIAL_VALIDATION_RULES = {
            CustomQuickRule.ValidType.UNIQUE_CHAR,
            CustomQuickRule.ValidType.NOT_EMPTY,
            CustomQuickRule.ValidType.MIN_SPECIAL_CHAR,
            CustomQuickRule.ValidType.MIN_CHAR,
            CustomQuickRule.ValidType.MIN_UPPER_CASE,
            CustomQuickRule.ValidType.MIN_LOWER_CASE,
            CustomQuickRule.ValidType.MIN_NUMERIC,
            CustomQuickRule.ValidType.MAX_CHAR,
            CustomQuickRule.ValidType.SECURE_PIN};

    public static CustomQuickRule.ValidType[] getInitialValidationRules() {
        return INITIAL_VALIDATION_RULES;
    }

    public static TextType getPasswordTextType() {
        return PASSWORD_TEXT_TYPE;
    }

    private PasswordRules() {
    }
}
