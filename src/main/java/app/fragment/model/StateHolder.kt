package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * The first navigation entry: the splash screen, which takes no arguments.
 */
class StateHolder : FragmentEntry() {
    override fun getIdentifier(): FragmentIdentifiers {
        return FragmentIdentifiers.SPLASH_FRAGMENT
    }
}
