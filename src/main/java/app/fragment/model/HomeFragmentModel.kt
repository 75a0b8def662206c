/*
 * Wraps the user identifier for the home screen and maps it to the fixed home identifier.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class HomeFragmentModel(
	val userIdentifier: UserIdentifier
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.HOME_FRAGMENT
	}
}
