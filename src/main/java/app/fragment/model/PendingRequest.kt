package app.fragment.model

import com.selrira.enums.FragmentIdentifiers
import com.selrira.wrapper.events.UserIdentifier

/**
 * Arguments of the trusted web view after a login; the URLs are filled in later from the user's
 * properties.
 */
data class PendingRequest(
	val userIdentifier: UserIdentifier,
	val loginOtp: String,
	var portalUrl: String = "",
	var logoutUrl: String = "",
	var url: String = "",
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.TRUSTED_WEBVIEW_FRAGMENT
	}
}
