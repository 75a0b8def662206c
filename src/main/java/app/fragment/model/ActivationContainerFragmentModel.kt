/*
 * Immutable arguments for the activation container screen; only showBack and isActivationType are
 * required, and getIdentifier always returns the container identifier.
 */
package app.fragment.model

import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers

data class ActivationContainerFragmentModel(
	val showBack: Boolean,
	val userId: String? = null,
	val activationCode: String? = null,
	val isPasswordReset: Boolean = false,
	val isActivationType: ActivationType,
	val isFromPostLogin: Boolean = false,
	val isFromForgotPin: Boolean = false,
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.ACTIVATION_CONTAINER_FRAGMENT
	}
}
