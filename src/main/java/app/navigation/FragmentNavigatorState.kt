package app.navigation

import app.fragment.model.FragmentEntry

/**
 * The part of FragmentNavigator (FragmentNavigator.kt) the handlers read, built while that file
 * stays out of the build because it needs the screens. Nothing is shown without the screens, so no
 * fragment is visible. Drop this file when FragmentNavigator.kt comes in.
 */
object FragmentNavigator {
    var lastVisibleFragment: FragmentEntry? = null
        private set
}
