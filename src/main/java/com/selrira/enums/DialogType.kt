package com.selrira.enums

enum class DialogType {
    CONFIRMATION,
    LANGUAGE_SELECTION,
    ASK_FOR_PIN,
    CHANGE_LANGUAGE,
    ENABLE_FINGERPRINT
}
