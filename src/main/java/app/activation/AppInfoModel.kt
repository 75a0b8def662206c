/*
 * Carries app, SDK, device, certificate, tenant and language details, each nullable.
 */
package app.activation

data class AppInfoModel(
    var appVersion: String?,
    var sdkVersion: String?,
    var deviceId: String?,
    var certificateSerialNumber: String?,
    var tenantId: String?,
    var language: String?
)
