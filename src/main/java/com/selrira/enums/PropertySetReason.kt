package com.selrira.enums

enum class PropertySetReason {
    PUSH_TOKEN,
    MODEL,
    GEO,
    GEO_WITH_TIMESTAMP,
    QR_NONCE,
    PUK_HASH,
    IP,
    IP_WITH_TIMESTAMP,
    WEB_LOGOUT_URL,
    WEB_PORTAL_URL
}
