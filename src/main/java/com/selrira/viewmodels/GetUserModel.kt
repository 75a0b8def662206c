package com.selrira.viewmodels

/**
 * Looks up the current userId and publishes the result on userModelFlow.
 */
suspend fun LoginViewModel.getUserModel() {
    userModelFlow.emit(
        localRepository.getUserById(
            userIdentifier.userId
        )
    )
}
