package app.activation

import com.selrira.wrapper.events.UserIdentifier

/**
 * Result data of a user deletion.
 */
data class DeleteUserResultModel(
    val userIdentifier: UserIdentifier? = null
)
