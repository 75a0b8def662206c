/*
 * Loads the user matching userIdentifier.userId from the local repository and stores it in
 * userModel.
 */
package com.selrira.viewmodels

suspend fun ChangePinViewModel.loadUserModel() {
    val userModel = localRepository.getUserById(userIdentifier.userId)
    this.userModel = userModel
}
