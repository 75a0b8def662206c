/*
 * Stores the given attempt count for the current user id, without the stripBlank step that the
 * reset applies.
 */
package com.selrira.viewmodels

internal class SetFailureAttemptsAction(
    private val viewModel: PinRequiredViewModel,
    private val attempts: Int
) {
    suspend operator fun invoke() {
        viewModel.localRepository.setFailedAttempt(
            viewModel.userIdentifier.userId,
            attempts
        )
    }
}
