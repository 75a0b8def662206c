/*
 * Sets backButtonVisibility. During password reset it is hidden. Without camera permission it
 * shows when showBack is set or position is not 1. With permission it shows when showBack is set,
 * any local user exists or position is not 0.
 */
package com.selrira.viewmodels

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.selrira.utils.SessionState

internal suspend fun ActivationContainerViewModel.updateBackBtnVisibilityCoroutine() {
    if (isPasswordReset) {
        backButtonVisibility.set(false)
        return
    }
    val permissionString = Manifest.permission.CAMERA
    if (ActivityCompat.checkSelfPermission(
            SessionState.applicationContext,
            permissionString
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        backButtonVisibility.set(showBack.get() || position.get() != 1)
        return
    }

    if (showBack.get()) {
        backButtonVisibility.set(true)
    } else {
                val userCount = localRepository.getUserCount()
        backButtonVisibility.set(userCount > 0 || position.get() != 0)
    }
}
