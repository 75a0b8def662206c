/*
 * Has the local repository increment the failed-attempt record for the view model's current user
 * id.
 */
package com.selrira.viewmodels

internal class IncrementFailedAttemptAction(private val viewModel: PinRequiredViewModel) {
    suspend operator fun invoke() {
        viewModel.localRepository.incrementFailedAttempt(viewModel.userIdentifier.userId)
    }
}
