package com.selrira.mcHandlers

import android.content.Context
import com.selrira.R
import com.selrira.services.AppServiceDelegate
import com.selrira.services.LocalRepository
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.LoginEvent
import com.selrira.wrapper.events.LoginResultEvent
import com.selrira.wrapper.events.UserIdentifier
import listener.EventListener

/**
 * LoginHandler.
 *
 * A handler which is responsible for processing login requests, providing a means of executing login operations [performLoginEvent] and
 * handling the received login results.
 *
 * @property mcAdapter Adapter used to forward events and to receive their results
 * @property updateHandler Update handler, companion of *login operations*
 * @property context [Context] instance
 *
 * @constructor Creates handler providing basic input.
 */
class LoginHandler(private val mcAdapter: McAdapter, private val coreHandler: CoreHandler, private val updateHandler: UpdateHandler,
                   private val propertyHandler: PropertyHandler, private val generateOTPHandler: GenerateOTPHandler, private val context: Context,
                   transactionHandler: TransactionHandler, private val localRepository: LocalRepository) : BaseHandler(), EventListener {

    init {
        // Register with the transaction handler before any login is attempted.
        transactionHandler.register()
    }

    /**
     * Register Listener.
     *
     * Register current instance in a specified adapter i.e. [McAdapter]
     *
     */
    fun registerListener() {

        mcAdapter.addListener(this)
    }

    /**
     * Perform login.
     *
     * Forwards a login event for the user of the request, using the PIN of the request.
     * If OTP usage is enabled, the login is performed asynchronously instead.
     *
     * @param request [LoginRequest] containing user id & pin of target user and a flag whether login process should be indicated in UI.
     *
     */

    fun performLoginEvent(request: LoginRequest) {
        // Called on every login. addListener skips a listener that is already present, so repeated
        // logins do not register this handler twice.
        registerListener()
        if (request.isShowProgress) {
            showToast(R.string.message_login, R.color.colorPrimaryDark)
        }

        // When "useotp" is set, no LoginEvent is forwarded from this branch. The request goes to
        // performLoginEvent through launchMain instead.
        if (PreferencesStore.getBoolean("useotp")) {
            launchMain { performLoginEvent(this@LoginHandler, request) }
        } else {
            // Tenant of the last activated user with this user id, empty if none matches.
            var tenantId = ""
            for (identifier in SessionState.activatedUsers) {
                if (identifier.userId == request.userId) {
                    tenantId = identifier.tenantId
                }
            }
            mcAdapter.forwardEvent(
                    LoginEvent(UserIdentifier(tenantId, request.userId),
                            request.pin))
        }
    }

    /**
     * On event received.
     *
     * Method to forward processes based on received event i.e. [LoginResultEvent]
     *
     * @param event An event received by the register listener, specifically [LoginResultEvent]
     *
     */
    override fun onEventReceived(event: EventFrameworkEvent?) {

        if (event is LoginResultEvent) {
            // Only LoginResultEvent is handled and every other event type is ignored. The result
            // is passed to onEvent through launchMain rather than being processed inside
            // the adapter's dispatch loop.
            launchMain { onEvent(this@LoginHandler, event) }
        }
    }

    /**
     * Unregister Listener.
     *
     * Unregister current instance of a handler implementing [EventListener].
     *
     */
    fun unregisterListener() {
        // Removal matches by equality, so this also works if the handler was never registered.
        mcAdapter.removeListener(this)
    }

    /**
     * Get Update Handler.
     *
     * Get the instance of [UpdateHandler] passed to current instance.
     *
     */
    internal fun getUpdateHandler(): UpdateHandler {

        return updateHandler
    }

    internal fun getCoreHandler(): CoreHandler {

        return coreHandler
    }

    internal fun getLocalRepository(): LocalRepository {

        return localRepository
    }

    internal fun getPropertyHandler(): PropertyHandler {

        return propertyHandler
    }

    internal fun getGenerateOTPHandler(): GenerateOTPHandler {

        return generateOTPHandler
    }

    internal fun addNewDevice(userId: String) = AppServiceDelegate.verifyDevice(LoginHandlerAddNewDevice(this, userId))

    internal fun logout() {
        // Order: the SDK is restarted with softLogout, the restart is flagged, and then the
        // logged-in user is reset to an identifier with an empty tenant and user id.
        coreHandler.restartSdk(true)
        SessionState.isRestartEventTriggered = true
        SessionState.loggedInUsers = UserIdentifier("", "")
    }

}
