package com.selrira.enums

enum class AlertType {
    CONFIRM_WITH_SINGLE_BUTTON,
    CONFIRM_WITH_DOUBLE_BUTTON
}
