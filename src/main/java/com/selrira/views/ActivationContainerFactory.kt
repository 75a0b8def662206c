/*
 * Builds an ActivationContainerFragment whose arguments bundle carries the activation settings
 * under fixed string keys, so the fragment can read them back after it is created or recreated.
 */
package com.selrira.views

import android.os.Bundle
import com.selrira.enums.ActivationType

object ActivationContainerFactory {
    fun newInstance(
        userId: String?,
        activationCode: String?,
        showBack: Boolean,
        isFromPostLogin: Boolean,
        isPasswordReset: Boolean,
        activationType: ActivationType,
        isFromForgotPin: Boolean,
        isQrScanner: Boolean
    ): ActivationContainerFragment {
        val activationSettings = Bundle()
        activationSettings.putString("userId", userId)
        activationSettings.putString("activationCode", activationCode)
        activationSettings.putBoolean("showBack", showBack)
        // The key is spelled "isfromPostLogin" with a lowercase f, and any reader must use exactly
        // that spelling.
        activationSettings.putBoolean("isfromPostLogin", isFromPostLogin)
        activationSettings.putBoolean("isPasswordReset", isPasswordReset)
        // The activation type is stored under the key "addUserId", not under a key named after the
        // type.
        activationSettings.putSerializable("addUserId", activationType)
        activationSettings.putBoolean("isFromForgotPin", isFromForgotPin)
        activationSettings.putSerializable("isQrScanner", isQrScanner)
        val activationContainerFragment = ActivationContainerFragment()
        activationContainerFragment.arguments = activationSettings
        return activationContainerFragment
    }
}
