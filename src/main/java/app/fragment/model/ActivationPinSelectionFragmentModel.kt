/*
 * Required user identifier and activation code for PIN selection; getIdentifier always returns the
 * same fixed constant.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class ActivationPinSelectionFragmentModel(
	val userIdentifier: UserIdentifier,
	val activationCode: String
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.PIN_SELECTION_FRAGMENT
	}
}
