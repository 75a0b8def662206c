/*
 * Handles a back press in the activation container. At position 1 with camera permission granted,
 * it reopens QR scanning. At position 2 it opens manual activation. A flow that came from neither
 * post-login nor forgot-PIN goes back through the router. Otherwise it posts a login screen for a
 * single stored user, or a multi-user list.
 */
package com.selrira.viewmodels

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.fragment.model.ActivationManualFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MultiUserFragmentModel
import app.fragment.model.QrScanNavigation
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import com.selrira.views.navigateBack

internal suspend fun ActivationContainerViewModel.onBackCoroutine() {
    // Without camera permission, position 1 falls through to the checks below.
    if (position.get() == 1) {
        val permissionString = Manifest.permission.CAMERA
        if (ActivityCompat.checkSelfPermission(
                SessionState.applicationContext,
                permissionString
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showBack.set(false)
            UiEvents.postActivationContainerNavigation(QrScanNavigation())
            return
        }
    }
    if (position.get() == 2) {
        UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
        return
    }
    if (!isFromPostLogin&&
        !isFromForgotPin
    ) {
        navigateBack(router)
        return
    }

    if( localRepository.getUserCount()==1){
        UiEvents.postFragmentNavigation(
            LoginFragmentModel(
                SessionState.activatedUsers.get(0)
            )
        )
    }else{
        UiEvents.postFragmentNavigation(
            MultiUserFragmentModel(
                SessionState.activatedUsers,
                false
            )
        )
    }

}
