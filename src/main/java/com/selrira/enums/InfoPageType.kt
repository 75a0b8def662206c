package com.selrira.enums

enum class InfoPageType {
    NORMAL,
    CUSTOM
}
