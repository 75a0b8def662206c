/*
 * Looks up the current user id in the local repository and emits the result into the view model.
 */
package com.selrira.viewmodels

internal class GetUserModelAction(private val viewModel: PinRequiredViewModel) {
    suspend operator fun invoke() {
        viewModel._userModel.emit(
            viewModel.localRepository.getUserById(viewModel.userIdentifier.userId)
        )
    }
}
