package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Navigation request for the custom information page.
 */
class InfoPageEvent : FragmentEntry() {
    override fun getIdentifier(): FragmentIdentifiers {
        return FragmentIdentifiers.INFO_FRAGMENT
    }
}
