/*
 * Runs one of four LoginFragment actions on click, fixed by mode: 0 checks fingerprint login, 1
 * validates input, 2 opens the menu, and any other value navigates back. Mode 2 builds a
 * MenuFragmentModel from the post-activation menu items and posts it as a fragment navigation.
 */
package com.selrira.views

import android.view.View
import com.selrira.core.UiEvents
import com.selrira.utils.MenuConfig
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.MenuFragmentModel

class LoginClickListener(
    private val loginFragment: LoginFragment,
    private val mode: Int // selects which click action this listener performs
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val loginFragment = loginFragment
        when (mode) {
            0 -> {
                loginFragment.checkFingerprintLogin()
            }
            1 -> loginFragment.validateInput()
            2 -> {
                val viewModel = loginFragment.loginViewModel
                val validMenuItems = MenuConfig.getPostActivation()
                // The tenant and user ids are read when the click happens, so the menu gets
                // whatever values the view model holds at that moment.
                val tenantId = viewModel.tenantId.get()
                val userId = viewModel.userId.get()
                val userIdentifier = UserIdentifier(tenantId, userId)
                val menuFragmentModel = MenuFragmentModel(validMenuItems, userIdentifier)

                UiEvents.postFragmentNavigation(menuFragmentModel)
            }
            else -> {
                loginFragment.navigateBack()
            }
        }
    }
}
