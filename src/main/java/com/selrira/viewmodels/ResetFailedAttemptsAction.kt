/*
 * Resets the stored failed-attempt count to 0 for the current user, passing the user id through
 * stripBlank first.
 */
package com.selrira.viewmodels

import com.selrira.utils.stripBlank

internal class ResetFailedAttemptsAction(private val viewModel: PinRequiredViewModel) {
    suspend operator fun invoke() {
        viewModel.localRepository.setFailedAttempt(
            viewModel.userIdentifier.userId.stripBlank(), 0
        )
    }
}
