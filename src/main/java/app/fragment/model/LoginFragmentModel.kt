/*
 * Login arguments: a required user identifier plus a back-button flag that stays false unless
 * passed.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class LoginFragmentModel(
	val userIdentifier: UserIdentifier,
	val isShowBack: Boolean = false,
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.LOGIN_FRAGMENT
	}
}
