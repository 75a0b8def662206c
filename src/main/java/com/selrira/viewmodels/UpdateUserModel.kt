/*
 * Hands the given user record to localRepository.upsertUserList to be stored.
 */
package com.selrira.viewmodels

import app.activation.AppUserModel

suspend fun LoginViewModel.updateUserModel(appUserModel: AppUserModel) {
    localRepository.upsertUserList(appUserModel)
}
