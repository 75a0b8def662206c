package app.activation

import com.selrira.wrapper.events.UserIdentifier

/**
 * Data describing a user deletion request.
 */
data class DeleteUserModel(
    val isForgotPin: Boolean = false,
    val isMultiUserDeletion: Boolean = false,
    val userIdentifier: UserIdentifier? = null
)
