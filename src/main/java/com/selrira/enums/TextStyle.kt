package com.selrira.enums

enum class TextStyle {
    LOWERCASE,
    UPPERCASE,
    BOTH
}
