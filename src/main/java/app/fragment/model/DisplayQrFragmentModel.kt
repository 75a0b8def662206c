/*
 * Holds an activation code for QR display; userID is optional and defaults to an empty string.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

data class DisplayQrFragmentModel(
	val actCode: String,
	val userID: String = ""
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.DISPLAY_QR_ACTIVATION_FRAGMENT
	}
}
