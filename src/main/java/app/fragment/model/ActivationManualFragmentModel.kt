/*
 * Arguments for manual activation; both strings default to empty rather than null, and the QR flag
 * defaults to false.
 */
package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

data class ActivationManualFragmentModel(
	val userId: String = "",
	val activationCode: String = "",
	val isActivationViaQrScanner: Boolean = false
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers  {
		return FragmentIdentifiers.ACTIVATION_MANUAL_FRAGMENT
	}
}
