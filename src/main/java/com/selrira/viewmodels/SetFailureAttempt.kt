/*
 * Stores the given failed-attempt count for the current user's userId, as passed.
 */
package com.selrira.viewmodels

suspend fun LoginViewModel.setFailureAttempt(attempts: Int) {
    localRepository.setFailedAttempt(userIdentifier.userId, attempts)
}
