/*
 * Drives the SDK lifecycle through McAdapter: start, restart, user deletion and information
 * requests are posted as events. Their results come back to onEventReceived, which moves UI work
 * onto the main thread. Construction registers this handler and an ErrorHandler as adapter
 * listeners, so errors and results share one adapter. The callback field links deleteUser to the
 * later delete-result branch, and isSdkStarted limits startSdk to one post per instance.
 */
package com.selrira.mcHandlers

import android.content.Context
import android.os.Handler
import app.activation.DeleteUserModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MultiUserFragmentModel
import callbacks.ButtonActionCallback
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.appconfig.AppConfigManager
import com.selrira.services.LocalRepository
import com.selrira.utils.AppConstants
import com.selrira.utils.AssetReader
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.AppVersion
import com.selrira.wrapper.events.CancelEvent
import com.selrira.wrapper.events.DeleteUserEvent
import com.selrira.wrapper.events.DeleteUserResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetInformationEvent
import com.selrira.wrapper.events.RestartEvent
import com.selrira.wrapper.events.RestartResultEvent
import com.selrira.wrapper.events.ServerConnectionEvent
import com.selrira.wrapper.events.StartEvent
import com.selrira.wrapper.events.StartLoginEvent
import com.selrira.wrapper.events.StartResultEvent
import com.selrira.wrapper.events.UserIdentifier
import listener.EventListener
import logging.LoggerHolder
import app.constants.AppConstants as AppSettings
import java.io.IOException

class CoreHandler(
    private val context: Context,
    private val mcAdapter: McAdapter,
    internal val localRepository: LocalRepository
) : BaseHandler(), EventListener {


    /**
     * Dispatches by event type, and events of any other type are ignored. Every branch except
     * RestartEvent goes through launchMain; the RestartEvent branch runs on the caller's thread
     * and reaches the main thread only through a Handler post.
     */
    override fun onEventReceived(event: EventFrameworkEvent?) {
        LoggerHolder.logger.info()
        if (event is StartResultEvent) {
            launchMain {
                startResultHandler(event)
            }
        } else if (event is RestartResultEvent) {
            launchMain {
                restartResultHandler(event)
            }
        } else if (event is DeleteUserResultEvent) {
            launchMain {
                // Error code 0 handles the deletion, marks a restart and starts the SDK with the
                // stored callback. Any other code hides the toast and hands the event to the
                // callback, which then must be non-null.
                if (event.errorCode == 0) {
                    deleteUserResultHandler(event)
                    SessionState.isRestartEventTriggered = true
                    startSdk(callback)
                }else{
                    hideToast()
                    callback!!(event)
                }
            }
        } else if (event is RestartEvent) {
            // The restart flag is set in every case, but the web-view task and toast run only when
            // ProductFeatures.isCmiEnabled() is true.
            SessionState.isRestartEventTriggered = true
            if(ProductFeatures.isCmiEnabled()) {
                Handler(SessionState.applicationContext.mainLooper)
                    .post(CoreTaskRunnable(0))
                showToast(R.string.please_wait, R.color.colorPrimaryDark)
            }
        } else if (event is StartLoginEvent) {
            launchMain {
                startLoginHandler(event)
            }
        } else if (event is ServerConnectionEvent) {
             launchMain {
                 serverConnectionHandler(event)
             }
         }
    }

    fun cancelEvent() {
        mcAdapter.forwardEvent(CancelEvent())
    }

    /**
     * Replaced only by a non-null argument to deleteUser, so a null there keeps the earlier
     * callback.
     */
    internal var callback: ButtonActionCallback? = null
    /**
     * Only startSdk sets this, and only to true, so a later startSdk call on the same instance
     * posts nothing.
     */
    private var isSdkStarted = false
    /**
     * Only deleteUser assigns this, so reading it before that call throws.
     */
    internal lateinit var deleteUserModel: DeleteUserModel


    init {
        mcAdapter.addListener(this)
        // ErrorHandler gets this instance so its invalid-state alert can call getInformation.
        mcAdapter.addListener(ErrorHandler(this))
    }

    /**
     * Each line calls getAppVersion again and takes one index, so the array needs at least three
     * entries. These values are set after the init block has registered the listeners.
     */
    private val majorVersion = AppConstants.getAppVersion()[0]
    private val minorVersion = AppConstants.getAppVersion()[1]
    private val buildVersion = AppConstants.getAppVersion()[2]

    fun getCallback(): ButtonActionCallback? {
        return callback
    }

    fun deleteUser(deleteUserModel: DeleteUserModel, callback: ButtonActionCallback?) {
        this.deleteUserModel = deleteUserModel
        if (callback != null) {
            this.callback = callback
        }
        // The result comes back through PropertyEventForwarder into onEventReceived, where
        // DeleteUserResultEvent is handled.
        mcAdapter.postEvent(DeleteUserEvent(deleteUserModel.userIdentifier))
            .then(PropertyEventForwarder(this, 1))
    }

    fun getInformation(callback: ButtonActionCallback?) {
        // Kind 1 skips a null callback, which lets ErrorHandler pass null here.
        mcAdapter.postEvent(GetInformationEvent()).then(CallbackResultHandler(1, callback))
    }

    fun startSdk(callback: ButtonActionCallback?) {
        if (!isSdkStarted) {
            val startEvent = StartEvent(
                PreferencesStore.getString(AppSettings.getLangCode()),
                AppVersion(majorVersion, minorVersion, buildVersion),
                "Android_SparKey",
                AssetReader.readAssetText(context, "mc_config.json"),
                "",
                AssetReader.readSdkConfig(context),
                getIamCerts(context)
            )
            // Set before posting, so a second call while the start result is still pending does
            // not post again.
            isSdkStarted = true
            // Kind 0 makes the callback mandatory: if it is null when the result arrives,
            // CallbackResultHandler throws.
            mcAdapter.postEvent(startEvent).then(CallbackResultHandler(0, callback))
        }
    }

    // Shows a progress toast first when showProgress is true.
    fun restartSdk(showProgress: Boolean = false) {

        val pleaseMsgToast = R.string.please_wait
    if(showProgress)
             showToast(pleaseMsgToast, R.color.colorPrimaryDark)
        // Set before the event is posted, so the restart is already marked when its result
        // arrives.
        SessionState.isRestartEventTriggered      = true
        // Carries the same fields as StartEvent in startSdk, except the IAM certificates.
        val event = RestartEvent(
            PreferencesStore.getString(AppSettings.getLangCode()),
            AppVersion(majorVersion, minorVersion, buildVersion),
            "Android_SparKey",
            AssetReader.readAssetText(context, "mc_config.json"),
            "",
            AssetReader.readSdkConfig(context)
        )
        // The result goes to PropertyEventForwarder with kind 0. No callback is involved, unlike
        // in startSdk.
        mcAdapter.postEvent(event).then(PropertyEventForwarder(this, 0))
    }

    internal fun postUserIdentifiers(userList: List<UserIdentifier>) {
        // While the terms are modified, no navigation happens; only the splash-loading flag is
        // cleared.
        if(!UiEvents.isTermsModified.get()){
                if (userList.size == 1) {
                    UiEvents.postFragmentNavigation(
                        LoginFragmentModel(userList.first())
                    )
                } else {
                    // Any size other than one lands here, including an empty list. The cast throws
                    // unless the runtime list is an ArrayList.
                    UiEvents.postFragmentNavigation(MultiUserFragmentModel(userList as ArrayList<UserIdentifier>, false))
                }
        }else{
            UiEvents.isSplashLoading.set(false)
        }
    }




@Throws(IOException::class)
private fun getIamCerts(context: android.content.Context): String {
    // Certificates are joined in config order with no separator. With no config or no cert files,
    // the result is an empty string.
    var certs = ""
    val configModel = AppConfigManager.getAppConfigModel()
    for (cert in configModel?.iamConfig?.certFiles ?: emptyList()) {
        try {
            val stream = context.assets.open(cert)
            LoggerHolder.logger.debug("getIamCerts: File opened: "+ cert)
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            val secondCert = String(buffer, Charsets.UTF_8)
            LoggerHolder.logger.debug("cert output after buffer read: "+ secondCert+"\n")
            certs = certs.plus(secondCert);
        } catch (e: IOException) {
            // An asset that fails to open or read is logged and skipped, and the loop moves on to
            // the next file.
            LoggerHolder.logger.error("failed to load the iam certs: ==> " + e.message)
        }
    }
    LoggerHolder.logger.debug("certs output finished")
    return certs
}

}
