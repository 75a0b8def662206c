/*
 * Holds a list of user identifiers and a delete-button flag, false by default; equality compares
 * the list contents element by element.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

data class MultiUserFragmentModel(
	val userIdentifier: java.util.ArrayList<UserIdentifier>,
	val isShowDeleteButton: Boolean = false,
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.MULTI_USER_FRAGMENT
	}
}
