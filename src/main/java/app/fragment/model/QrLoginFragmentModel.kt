/*
 * Wraps the user identifier for QR login and always returns the QR login identifier.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class QrLoginFragmentModel(
	val userIdentifier: UserIdentifier
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.QR_LOGIN_FRAGMENT
	}
}
