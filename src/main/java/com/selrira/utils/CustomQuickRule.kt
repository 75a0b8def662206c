/*
 * Declares the kinds of input validation rule as a nested enum, with no logic of its own.
 */
package com.selrira.utils

class CustomQuickRule {
    enum class ValidType {
        MIN_CHAR,
        MAX_CHAR,
        NOT_EMPTY,
        EQUAL,
        UNIQUE_CHAR,
        SECURE_PIN,
        MIN_LOWER_CASE,
        MIN_UPPER_CASE,
        MIN_NUMERIC,
        MIN_SPECIAL_CHAR,
        CUSTOM_SECURE_PIN
    }
}
