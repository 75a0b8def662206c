/*
 * Sets the failed-attempt count to zero for the current userId after stripBlank.
 */
package com.selrira.viewmodels

import com.selrira.utils.stripBlank

suspend fun LoginViewModel.resetFailedAttempts() {
    localRepository.setFailedAttempt(
        userIdentifier.userId.stripBlank(),
        0
    )
}
