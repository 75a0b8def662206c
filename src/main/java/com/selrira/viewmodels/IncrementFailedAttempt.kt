/*
 * Has localRepository raise the stored failed-attempt count for the current userId.
 */
package com.selrira.viewmodels

suspend fun LoginViewModel.incrementFailedAttempt() {
    localRepository.incrementFailedAttempt(userIdentifier.userId)
}
