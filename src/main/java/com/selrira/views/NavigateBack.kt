package com.selrira.views

import androidx.fragment.app.FragmentActivity
import app.navigation.FragmentNavigator
import com.selrira.interfaces.RouterInterface

/**
 * Returns to the previous screen: pops one entry off the back stack of the activity behind
 * [router], through the navigator's debounce.
 */
fun navigateBack(router: RouterInterface) {
    FragmentNavigator.popBackStackDebounced((router as FragmentActivity).supportFragmentManager, 1)
}
