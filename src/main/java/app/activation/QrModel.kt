package app.activation

/**
 * A scanned activation QR code split into its parts.
 */
data class QrModel(val path: String, val value: String, val key: String)
