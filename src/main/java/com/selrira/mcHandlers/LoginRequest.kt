package com.selrira.mcHandlers

/**
 * LoginRequest.
 *
 * Data class providing necessary inputs to perform login using [LoginHandler.performLoginEvent] method.
 *
 * @property isShowProgress A flag indicating whether login process should be indicated in UI
 * @property tenantId Tenant of the user, may be null
 * @property userId Id of the user to log in
 * @property pin PIN used in *login operation*
 *
 * @constructor Creates request containing input parameters used in the login operation.
 *
 */
data class LoginRequest(
        val isShowProgress: Boolean = true,
        val tenantId: String?,
        val userId: String,
        val pin: String
)
