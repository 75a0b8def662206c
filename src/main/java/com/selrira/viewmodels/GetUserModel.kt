/*
 * Looks up the stored user by userIdentifier.userId and emits the result into _userModel.
 */
package com.selrira.viewmodels

suspend fun LoginViewModel.getUserModel() {
    _userModel.emit(
        localRepository.getUserById(
            userIdentifier.userId
        )
    )
}
