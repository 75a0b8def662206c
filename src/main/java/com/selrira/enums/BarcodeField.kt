package com.selrira.enums

enum class BarcodeField {
    TENANT_ID,
    ACTIVATION_TOKEN,
    USER_ID,
    USER_ID_PREFIX
}
