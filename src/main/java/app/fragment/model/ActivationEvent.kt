package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Navigation request for the existing-PIN step of the activation container.
 */
class ActivationEvent : FragmentEntry() {
    override fun getIdentifier(): FragmentIdentifiers {
        return FragmentIdentifiers.ACTIVATION_SET_EXIST_PIN_FRAGMENT
    }
}
