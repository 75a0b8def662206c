/*
 * Menu arguments; if activatedUser is omitted, SessionState.getLoggedInUser() is evaluated at each
 * construction, capturing the session user at that moment.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.enums.MenuItem
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier

data class MenuFragmentModel(
	val menuItems: java.util.ArrayList<MenuItem>,
	val activatedUser: UserIdentifier = SessionState.getLoggedInUser(),
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.MENU_FRAGMENT
	}
}
