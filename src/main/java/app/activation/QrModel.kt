package app.activation

/**
 * A scanned activation QR code split into its parts, in the order the parser hands them on
 * (postParsedResult(path, value, key), ScanResultTask): value is the tenant id, key the user id
 * and path the activation code, as handleQrModel passes them to TenantActivationEvent.
 */
data class QrModel(val value: String, val key: String, val path: String)
