/*
 * Sets the fingerprint flag and stored password on the request's user model, saves the model and
 * makes it the session's current user.
 */
package com.selrira.mcHandlers

import com.selrira.utils.SessionState

suspend fun saveFingerprintSetting(handler: ChangePinHandler) {
    // With no request or user model, nothing is changed or saved.
    val appUserModel = handler.changePinRequest?.userModel ?: return

    appUserModel.isFingerprintEnabled = appUserModel.passwordPolicy == "fingerprint"

    appUserModel.password =
        if (appUserModel.isFingerprintEnabled == true) String(appUserModel.encryptedPassword) else ""

    handler.localRepository.upsertUserList(appUserModel)
    SessionState.appUserModel = appUserModel
}
