package com.selrira.enums

enum class ActivationType {
    FIRST_USER_ACTIVATION,
    ADD_USER_ACTIVATION
}
