package com.selrira.enums

enum class TextType {
    NUMERIC,
    ALPHANUMERIC
}
