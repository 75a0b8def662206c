package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Navigation request for the set-PIN step of the activation container, once the activation data is entered.
 */
class ActivationFragmentRequest : FragmentEntry() {
    override fun getIdentifier(): FragmentIdentifiers {
        return FragmentIdentifiers.ACTIVATION_SET_PIN_FRAGMENT
    }
}
