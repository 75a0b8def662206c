/*
 * Runs the device-property steps listed in SessionState.propertySetReasons, one at a time, and
 * handles separate reads and writes of the "userData" entry. performSetPropertyEvent posts the
 * event for the step at currentPropertyReasonIndex and chains a PropertyEventForwarder tagged with
 * a number. Result events come back through onEventReceived and are handled on the main thread.
 * onPropertyStepDone advances the shared index and either starts the next step or, after the last
 * one, resets the index to 0 and then navigates or restarts the SDK. fetchNextUrlProperty walks
 * the same index and list for the URL reads and navigates to the trusted web view at the end.
 */
package com.selrira.mcHandlers

import android.os.Build
import callbacks.ButtonActionCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.FragmentIdentifiers
import com.selrira.enums.PropertySetReason
import com.selrira.services.LocalRepository
import com.selrira.utils.LocationHelperFactory
import com.selrira.utils.NetworkUtil
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.launchIO
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetDataEntryEvent
import com.selrira.wrapper.events.GetPropertyEvent
import com.selrira.wrapper.events.GetPropertyResultEvent
import com.selrira.wrapper.events.PropertyOwnerType
import com.selrira.wrapper.events.PropertyType
import com.selrira.wrapper.events.SetDataEntryEvent
import com.selrira.wrapper.events.SetPropertyEvent
import com.selrira.wrapper.events.SetPropertyResultEvent
import com.selrira.wrapper.events.SetPushTokenEvent
import com.selrira.wrapper.events.SetPushTokenResultEvent
import app.fragment.model.HomeFragmentModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import listener.EventListener

/**
 * Drives a chain of property steps, one per entry of SessionState.propertySetReasons, and
 * sends each value to mcAdapter. currentPropertyReasonIndex points at the step in progress.
 */
class PropertyHandler(
    internal val mcAdapter: McAdapter,
    internal val coreHandler: CoreHandler,
    internal val localRepository: LocalRepository
) : BaseHandler(), EventListener {

    /**
     * Set by performSetPropertyEvent only when a non-null callback is passed, so later calls
     * without one keep the earlier value.
     */
    internal var callBack: (() -> Unit)? = null
    /**
     * Position in SessionState.propertySetReasons, shared by performSetPropertyEvent,
     * onPropertyStepDone and fetchNextUrlProperty; both advancing functions put it back to 0 once
     * it passes the last entry.
     */
    internal var currentPropertyReasonIndex = 0

    init {
        // Registers in the constructor so that result events posted by the adapter reach
        // onEventReceived.
        mcAdapter.addListener(this)
    }

    /**
     * Only three result types get a handler, each run on the main thread with this handler passed
     * in; any other event, null included, is only logged.
     */
    override fun onEventReceived(event: EventFrameworkEvent?) {
        timber.log.Timber.d(event.toString())
        when (event) {
            is SetPropertyResultEvent -> {
                launchMain { handleSetPropertyResult(event, this@PropertyHandler) }
            }
            is SetPushTokenResultEvent -> {
                launchMain { handleSetPushTokenResult(event, this@PropertyHandler) }
            }
            is GetPropertyResultEvent -> {
                launchMain { handleGetPropertyResult(event, this@PropertyHandler) }
            }
        }
    }

    /**
     * Reads the same "userData" key that setUserData writes; the callback may be null and is
     * handed on unchanged.
     */
    fun getUserData(callback: ButtonActionCallback?) {
        mcAdapter.postEvent(GetDataEntryEvent("userData"))
            .then(CallbackResultHandler(2, callback))
    }

    /**
     * The data may be null; it is passed to the SDK event and to the result handler as given.
     */
    fun setUserData(data: String?, callBack: ButtonActionCallback) {
        mcAdapter.postEvent(SetDataEntryEvent("userData", data))
            .then(DataEntryResultHandler(data, callBack))
    }

    /**
     * Whether a transaction asks for its PIN on the PIN screen: the device property
     * KS.PinScreenPopup, read from the SDK.
     */
    fun getIfPinScreenPopupEnabled() =
        SwitchFuture(mcAdapter.postEvent(GetPropertyEvent("KS.PinScreenPopup", PropertyOwnerType.DEVICE)))

    /**
     * Posts exactly one step, chosen by the reason at the current index. A reason not matched
     * below posts nothing and does not call onPropertyStepDone, so this call does not advance the
     * chain.
     */
    fun performSetPropertyEvent(showProgress: Boolean = false, model: SetPropertyModel? = null, callBack: (() -> Unit)? = null) {
        if (showProgress) {
            showToast(R.string.please_wait, R.color.colorPrimaryDark)
        }
        callBack?.let { this.callBack = it }
        when (SessionState.getPropertySetReason(currentPropertyReasonIndex)) {

            PropertySetReason.IP -> {
                // Kotlin's toByteArray encodes with UTF-8, which matches the UTF8_STRING type
                // declared for the property.
                val bytes = NetworkUtil.getIp().toByteArray()
                mcAdapter.postEvent(
                    SetPropertyEvent(
                        "KS.IP",
                        bytes,
                        PropertyType.UTF8_STRING,
                        PropertyOwnerType.DEVICE,
                        10,
                        0
                    )
                ).then(PropertyEventForwarder(this, 5))
            }

            PropertySetReason.IP_WITH_TIMESTAMP -> {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // The value has the shape "<yyyy-MM-dd HH:mm:ss>;<ip>", with the time formatted in
                // the device's default locale.
                val bytes = (dateFormat.format(Date()) + ";" + NetworkUtil.getIp()).toByteArray()
                mcAdapter.postEvent(
                    SetPropertyEvent(
                        "KS.IP",
                        bytes,
                        PropertyType.UTF8_STRING,
                        PropertyOwnerType.DEVICE,
                        10,
                        0
                    )
                ).then(PropertyEventForwarder(this, 5))
            }

            PropertySetReason.QR_NONCE -> {
                // The two literals compared differ, so the three conditions here are false and the
                // values used are OCTET_STRING, 30 and 4.
                val per = if ("Acme Pass".equals("TSE01")) PropertyType.UTF8_STRING else PropertyType.OCTET_STRING
                val proh = if ("Acme Pass".equals("TSE01")) 10 else 30
                val tseUse = if ("Acme Pass".equals("TSE01")) 0 else 4
                // A null model sends a null key and null data.
                mcAdapter.postEvent(
                    SetPropertyEvent(
                        model?.key,
                        model?.data?.toByteArray(),
                        per,
                        PropertyOwnerType.DEVICE,
                        proh,
                        tseUse
                    )
                ).then(PropertyEventForwarder(this, 4))
            }

            PropertySetReason.GEO -> {
                // Coordinates are read synchronously from the application context held in
                // SessionState.
                val geoLocation = LocationHelperFactory.getLocationHelper(SessionState.applicationContext).getCoordinates()
                mcAdapter.postEvent(
                    SetPropertyEvent(
                        "KS.geoLocation",
                        geoLocation.toByteArray(),
                        PropertyType.UTF8_STRING,
                        PropertyOwnerType.DEVICE,
                        10,
                        0
                    )
                ).then(PropertyEventForwarder(this, 3))
            }

            PropertySetReason.GEO_WITH_TIMESTAMP -> {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val geoLocation = dateFormat.format(Date()) + ";" + LocationHelperFactory.getLocationHelper(SessionState.applicationContext).getCoordinates()
                mcAdapter.postEvent(
                    SetPropertyEvent(
                        "KS.geoLocation",
                        geoLocation.toByteArray(),
                        PropertyType.UTF8_STRING,
                        PropertyOwnerType.DEVICE,
                        10,
                        0
                    )
                ).then(PropertyEventForwarder(this, 3))
            }

            PropertySetReason.PUK_HASH -> {
                // This branch posts no SDK event and does not call onPropertyStepDone itself.
                launchMain { checkDevicePuk(this@PropertyHandler) }
            }

            PropertySetReason.PUSH_TOKEN -> {
                // The cached token is sent directly only if it is non-empty, this is not a first
                // activation and the tenant is valid; otherwise a fresh token is fetched.
                if (UiEvents.newPushToken.get()!="" && !SessionState.isFirstActivation && isValidTenant()) {
                    // The prefix tells which push provider issued the token
                    val addGCMOrHPK = if (SessionState.isGmsSupported) "GCM:" else "HPK:"
                    mcAdapter.postEvent(
                        SetPushTokenEvent(
                            addGCMOrHPK + UiEvents.newPushToken.get()
                        )
                    ).then(PropertyEventForwarder(this, 1))
                } else {
                    if (SessionState.isGmsSupported) {
                        // On this path onPushTokenTask always adds the "GCM:" prefix and tags the
                        // forwarder with 6 instead of 1.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { onPushTokenTask(this, it) }
                    } else {
                        // Without GMS the token is obtained on an IO coroutine.
                        launchIO { performPushToken(this@PropertyHandler) }
                    }
                }

            }

            PropertySetReason.MODEL -> {
                val userId = SessionState.getLoggedInUser().getUserId()
                val tenantId = SessionState.getLoggedInUser().getTenantId()
                val localStorageKey =
                    "devicetoken_${SessionState.normalizeUserId(userId)}_${SessionState.sanitizeInput(tenantId)}"
                // The key combines the normalized user id and the sanitized tenant id, so each
                // user and tenant pair keeps its own flag.
                val firstActivation = PreferencesStore.getBoolean(localStorageKey)
                // The device name is sent only while the per-user, per-tenant flag under
                // "devicetoken_<user>_<tenant>" is false. Otherwise nothing is posted and the
                // chain moves on to the next step.
                if (!firstActivation) {
                    // BRAND and MODEL are joined by a space, so the result is never empty: both
                    // empty gives " ", which trims to blank and becomes " Unknown Device".
                    var deviceId = "${Build.BRAND} ${Build.MODEL}"
                    val stringBuilder = StringBuilder(deviceId)
                    // The trim predicate treats every character up to and including space as
                    // blank, control characters too.
                    if (stringBuilder.toString().trim { it <= ' ' }.isEmpty()) {
                        stringBuilder.append("Unknown Device")
                    }
                    deviceId = stringBuilder.toString()
                    //make sure property length is min 3 chars
                    if (deviceId.length < 3) {
                        // Example: BRAND "A" and MODEL "" give "A ", length 2, so one space is
                        // added to reach "A  ".
                        repeat(3 - deviceId.length) {
                            stringBuilder.append(" ")
                        }
                        deviceId = stringBuilder.toString()
                    }
                    // Unlike the other device properties, the name is sent with 0 and 0 for the
                    // two trailing numbers.
                    mcAdapter.postEvent(
                        SetPropertyEvent(
                            "KS.DeviceName",
                            deviceId.toByteArray(),
                            PropertyType.UTF8_STRING,
                            PropertyOwnerType.DEVICE,
                            0,
                            0
                        )
                    ).then(PropertyEventForwarder(this, 2))
                } else {
                    // Skipping still advances the index, so the next reason runs at once.
                    onPropertyStepDone(this)
                }
            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * Increments before reading, so the reason at the old index counts as done. With two
         * reasons and index 0, the first call handles index 1; the next call reaches 2 and
         * finishes.
         */
        fun fetchNextUrlProperty(handler: PropertyHandler) {
            handler.currentPropertyReasonIndex++
            if (handler.currentPropertyReasonIndex >= SessionState.propertySetReasons.size) {
                handler.currentPropertyReasonIndex = 0
                hideToast()
                val fragmentModel = SessionState.trustedWebViewFragmentModel
                // The web view model must be set before the last step, because !! throws if it is
                // null.
                UiEvents.postFragmentNavigation(fragmentModel!!)
            } else {
                when (SessionState.getPropertySetReason(handler.currentPropertyReasonIndex)) {
                    // Both URL reads use the USER owner type, while the writes in
                    // performSetPropertyEvent use DEVICE.
                    PropertySetReason.WEB_PORTAL_URL -> {
                        handler.mcAdapter.postEvent(
                            GetPropertyEvent(
                                "KS.AlternativeMobileWebPortalUrl",
                                PropertyOwnerType.USER
                            )
                        ).then(PropertyEventForwarder(handler, 0))
                    }

                    PropertySetReason.WEB_LOGOUT_URL -> {
                        handler.mcAdapter.postEvent(
                            GetPropertyEvent(
                                "KS.AlternativeMobileLogoutUrl",
                                PropertyOwnerType.USER
                            )
                        ).then(PropertyEventForwarder(handler, 7))
                    }

                    else -> {

                    }
                }
            }
        }

        fun notifyUserIdentifier() {
            hideToast()
            // Navigates home from any fragment other than the three listed; on those it only hides
            // the toast.
            if (getCurrentFragment() != FragmentIdentifiers.HOME_FRAGMENT && getCurrentFragment() != FragmentIdentifiers.QR_LOGIN_FRAGMENT && getCurrentFragment() != FragmentIdentifiers.TRUSTED_WEBVIEW_FRAGMENT) {
                val userIdentifier = SessionState.getLoggedInUser()
                UiEvents.postFragmentNavigation(HomeFragmentModel(userIdentifier))
            }
        }

        fun onPropertyStepDone(handler: PropertyHandler) {
            // Example: with three reasons, index 2 becomes 3, which is not below the size, so the
            // index goes back to 0 and the pass ends.
            handler.currentPropertyReasonIndex++
            if (handler.currentPropertyReasonIndex >= SessionState.propertySetReasons.size) {
                handler.currentPropertyReasonIndex = 0
                if (!SessionState.isFirstActivation) {
                    // A pass that is not a first activation ends by showing the logged-in user's
                    // home screen, subject to the fragment check in notifyUserIdentifier.
                    notifyUserIdentifier()
                } else {
                    //Reset Push Token for new activation so a new one is fetched
                    UiEvents.newPushToken.set("")
                    // After the cached token is cleared, the token is stored for this user and
                    // tenant and the SDK is restarted with false.
                    val userId = SessionState.getLoggedInUser().getUserId()
                    val tenantId = SessionState.getLoggedInUser().getTenantId()
                    SessionState.storeFcmToken(userId, tenantId)
                    handler.coreHandler.restartSdk(false)
                }
            } else {
                // The next step runs with showProgress false, so the toast is not shown again, and
                // with no callback, so the stored one is kept.
                handler.performSetPropertyEvent()
            }
        }

        fun onPushTokenTask(handler: PropertyHandler, task: Task<String>) {
            // A failed task posts nothing, and nothing here advances the chain in that case.
            if (task.isSuccessful) {
                val token = task.result
                handler.mcAdapter.postEvent(
                    SetPushTokenEvent(
                        "GCM:" + token
                    )
                ).then(PropertyEventForwarder(handler, 6))
            }
        }
    }
}
