/*
 * Passes the given AppUserModel to the local repository's upsertUserList to be stored.
 */
package com.selrira.viewmodels

import app.activation.AppUserModel

internal class UpdateUserModelAction(
    private val viewModel: PinRequiredViewModel,
    private val appUserModel: AppUserModel
) {
    suspend operator fun invoke() {
        viewModel.localRepository.upsertUserList(appUserModel)
    }
}
