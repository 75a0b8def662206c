/*
 * Pairs a user identifier with an offline token string; both are required and both take part in
 * equality and hashing.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class OfflineTokenFragmentModel(
	val userIdentifier: UserIdentifier,
	val token: String
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.OFFLINE_TOKEN_FRAGMENT
	}
}
