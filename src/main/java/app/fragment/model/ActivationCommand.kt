package app.fragment.model

import com.selrira.enums.ActivationType

/**
 * Navigation entry for the first user's activation, posted when the SDK asks for activation.
 */
fun ActivationCommand(): FragmentEntry =
    ActivationContainerFragmentModel(showBack = false, isActivationType = ActivationType.FIRST_USER_ACTIVATION)
