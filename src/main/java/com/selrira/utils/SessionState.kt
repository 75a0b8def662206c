/*
 * Holds process-wide session state as mutable properties: flags, user models, pending deep-link
 * and transaction data, and the trusted WebView. applicationContext is lateinit, so the resource
 * and color helpers need it assigned first, which LanguageUtil does. The trusted WebView goes
 * through create, clear and destroy steps: create builds a SecureWebView with pin lists and a
 * callback, clear posts a CoreTaskRunnable and drops the reference, and destroy tears the view
 * down. FCM token flags are stored as preference booleans, keyed by the normalized user id and the
 * sanitized token.
 */
package com.selrira.utils

import account.UserModel
import app.activation.AppInfoModel
import app.activation.AppToAppDataModel
import app.activation.AppUserModel
import app.activation.DeleteUserModel
import android.content.Context
import android.content.res.ColorStateList
import android.os.Debug
import android.webkit.CookieManager
import androidx.databinding.ObservableBoolean
import com.selrira.core.webview.SecureWebView
import com.selrira.core.webview.WebViewCallback
import com.selrira.enums.PropertySetReason
import com.selrira.mcHandlers.CoreTaskRunnable
import com.selrira.mcHandlers.UpdateData
import com.selrira.proxy.logging.ConsoleLogging
import com.selrira.webviewproxy.DebuggerCheckCallback
import com.selrira.webviewproxy.PinningProxy
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.PendingRequest
import com.selrira.services.LocalRepository
import offline.KOSessionManager
import org.koin.core.context.GlobalContext

object SessionState {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    private var isNotReachable = false
    private var isSdkStarted = false


    var showAdduserOnLogout: Boolean = false
    var isUpdateAvailable: Boolean = false
    var updateData: UpdateData? = null
    var currentActivatingUser: String? = ""
    var isRestartEventTriggered: Boolean = false
    var isFingerPrintSettings: Boolean = false
    var isFpInvoked: Boolean = false
    var isGmsSupported: Boolean = false
    var isHuaweiSupport: Boolean = false
    var shouldShowErrorPopup: Boolean = false
    var isTransactionInQueue: Boolean = false
    var isRuntimeErrorOccurred: Boolean = false
    var isAdminRegistration: Boolean = false
    var isCameraPermissionDeniedOnce: Boolean = false
    var isFirstActivation: Boolean = false
    var isAppLaunchedFromAnotherApp = false
    var isTransactionScreenShowing = false
    var trustedWebView: SecureWebView? = null
    var trustedWebViewFragmentModel: PendingRequest? = null
    var appToAppDataModel: AppToAppDataModel? = null
    var deleteUserModel: DeleteUserModel? = null
    var userModel: UserModel = UserModel()

    var appUserModel: AppUserModel = AppUserModel()

    var appInfoModel: AppInfoModel? = null
    var activatedUsers =  ArrayList<UserIdentifier>()
    /**
     * It starts non-null, so getLoggedInUser does not throw unless null is assigned later.
     */
    var loggedInUsers: UserIdentifier? = UserIdentifier("", "")

    var termFileName: String? = ""
    private var htmlFileName:String = ""

    var propertySetReasons: ArrayList<PropertySetReason> = ArrayList()
    var showDeleteOption = ObservableBoolean(false)

    var transactionId =  ""
    var activationCodeFromTransaction: String? =  ""
    var redirectionUrl: String? =  ""

    var hashData: String? = ""
    var deepLinkUrl: String? = ""

    /**
     * Offline QR activation of another product flavour (handleScanResult's https and offline
     * branches): its SDK (stand-in offline.KOSessionManager) refuses every code here, and the list
     * state and last checked period it resets are read by nothing in this product.
     */
    const val NONE = 0
    private var logListState = NONE
    private var lastCheckedPeriod: Long? = null
    fun setLogListState(state: Int) { logListState = state }
    fun setLastCheckedPeriod(period: Long?) { lastCheckedPeriod = period }
    /**
     * Each call returns a new KOSessionManager rather than a shared instance.
     */
    fun getKOSessionManager() = KOSessionManager()
    /**
     * Resolves LocalRepository from the global Koin container at call time, so Koin must be
     * started first or the lookup throws.
     */
    fun getLocalRepository(): LocalRepository = GlobalContext.get().get()

    /**
     * Clears the old list in place, then points activatedUsers at a new shallow copy of newUsers.
     * Anyone still holding the previous list sees it empty, and later changes to the caller's list
     * do not reach this one.
     */
    fun setActivatedUsers(newUsers: List<UserIdentifier>) {
        activatedUsers.clear()
        val updated = ArrayList<UserIdentifier>()
        for (user in newUsers) {
            updated.add(user)
        }
        activatedUsers = updated
    }
    fun getLoggedInUser(): UserIdentifier {
        // Throws NullPointerException if loggedInUsers has been set to null.
        return loggedInUsers!!
    }
    fun removeActivatedUser(user: UserIdentifier) {
        // ArrayList.remove matches by equals and removes only the first match. If nothing matches,
        // the list is left unchanged.
        this.activatedUsers.remove(user)
    }
    fun resetAppLaunchedFromAnotherApp() {
        this.isAppLaunchedFromAnotherApp = false
    }
    fun markNotReachable() {
        this.isNotReachable = true
    }
    fun getColor(i: Int): Int {
        return applicationContext.getColor(i)
    }

    fun getColorStateList2(i: Int): ColorStateList {
        return applicationContext.getColorStateList(i)
    }

    /**
     * Returns null for empty input and whenever AppConfig.isTokenDisabled is set. Otherwise it
     * returns the value unchanged, which passes null through as null.
     */
    fun sanitizeInput(value: String?): String? {
        if (value == "" || value?.length == 0) {
            return null
        }
        return if (AppConfig.isTokenDisabled) {
            null
        } else value

    }
    fun normalizeUserId(userId: String): String {
        var u = userId
        if ("Example App".contains("Security")) {
            if (u.contains("")) {
                u = u.replace("", "")
            }
        }
        return u
    }
    fun getStringResource(i: Int): String {
        return applicationContext.resources.getString(i)
    }


    /**
     * Throws IndexOutOfBoundsException when reasonIndex is outside propertySetReasons.
     */
    fun getPropertySetReason(reasonIndex: Int): PropertySetReason {
        return propertySetReasons[reasonIndex]
    }
    fun hasFcmToken(userID: String, fcmToken: String): Boolean {
        val cplName = normalizeUserId(userID)
        val cplToken = sanitizeInput(fcmToken)

        // User "u1" with token "abc" gives "fcmtoken_u1_abc". A null token from sanitizeInput is
        // concatenated as "null". storeFcmToken builds its key the same way, so the two calls only
        // match when their inputs normalize alike.
        val key = "fcmtoken_" + cplName + "_" + cplToken
        return PreferencesStore.getBoolean(key)
    }

    fun storeFcmToken(userID: String, fcmToken: String) {
        val cplName = normalizeUserId(userID)
        val cplToken = sanitizeInput(fcmToken)


        val key = "fcmtoken_" + cplName + "_" + cplToken
        PreferencesStore.putBoolean(key, true)
    }
    fun createTrustedWebView(
        context: Context,
        staticPins: ArrayList<String>?,
        backupPins: ArrayList<String>?,
        actionCallback: WebViewCallback
    ) {

        trustedWebView = SecureWebView(
            context,
            staticPins,
            backupPins
        )
        trustedWebView!!.setActionCallback(actionCallback)
    }
    fun clearTrustedWebView() {
        if (trustedWebView != null) {
            // The task is queued on the view, so it runs after trustedWebView has already been set
            // to null below.
            trustedWebView!!.post(CoreTaskRunnable(2))
        }
        trustedWebView = null
    }
    fun setUpdateInfo(
        available: Boolean,
        data: UpdateData?
    ) {
        isUpdateAvailable = available
        updateData = data
    }
    fun destroyTrustedWebView() {
        // A local copy is taken so the null check and the calls below use one reference. Unlike
        // clearTrustedWebView, this leaves the trustedWebView property set.
        val webView = trustedWebView
        if (webView != null) {
            // Loading stops before the proxy and cookie cleanup, and destroy comes last because
            // the view must not be used after it.
            webView.stopLoading()
            // Terminates the process when a debugger is attached
            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
            val logging = ConsoleLogging.LOG
            logging.setTag(PinningProxy.getTag())
            logging.setMessage(PinningProxy.Companion.logMessage)
            logging.log()
            PinningProxy.getInstance().cp4(webView)
            val cookieManager = CookieManager.getInstance()
            // removeSessionCookies reports its result asynchronously to the DebuggerCheckCallback
            // passed here.
            cookieManager.removeSessionCookies(DebuggerCheckCallback())
            webView.destroy()
        }
    }

}
