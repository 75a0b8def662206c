/*
 * Wraps the user identifier needed to change a PIN; data-class equality compares that single
 * field.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class ChangePinFragmentModel(
	val userIdentifier: UserIdentifier
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.CHANGE_PIN_FRAGMENT
	}
}
