/*
 * Describes an app-to-app call; by default every string is empty, the version is zero and the flag
 * is false.
 */
package app.activation

data class AppToAppDataModel(
    var callerBundleId: String = "",
    val appToAppVersion: Int = 0,
    val referrer: String = "",
    val callerActivityName: String = "",
    val appToAppMsg: String = "",
    val isAppToAppNeededWithoutData: Boolean = false
)
