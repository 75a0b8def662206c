/*
 * Wraps the user identifier for the PIN-required screen and reports its fixed fragment identifier.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class PinRequiredFragmentModel(
	val userIdentifier: UserIdentifier
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.PIN_REQUIRED_FRAGMENT
	}
}
