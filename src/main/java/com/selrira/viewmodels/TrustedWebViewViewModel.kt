/*
 * Runs the post-login web screen around a WebView that is kept in SessionState across view
 * recreations. It builds the login URL from the configured base URL, the one-time code and the
 * user id, reacts to network loss, and shows update dialogs. setUpWenView must run after binding
 * is assigned and before goBackIfPossible or removeWebView, because those read the lateinit
 * webView that it sets.
 */
package com.selrira.viewmodels

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.appconfig.AppConfigManager
import com.selrira.core.webview.WebViewCallback
import com.selrira.databinding.WebContentBinding
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.utils.SysUtils
import com.selrira.utils.LogoutConfig
import com.selrira.utils.MenuConfig
import com.selrira.utils.NetworkUtil
import com.selrira.utils.PRODUCT_VARIANT
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.fragment.model.MenuFragmentModel
import com.selrira.utils.NetworkState

class TrustedWebViewViewModel(private val userIdentifier: UserIdentifier,
                              private val otp: String, private val portalUrl: String,private val logoutUrl: String,
                              private val coreHandler: CoreHandler,
                              private val updateHandler: UpdateHandler) : BaseViewModel(), WebViewCallback {


    /**
     * Built only on first setup; it stays empty when an existing shared WebView is reused.
     */
    private var url: String = ""
    /**
     * Set when the WebView is detached and never cleared in this instance, so update dialogs stay
     * suppressed from then on.
     */
    private var onDestroyViewCalled :Boolean = false

    fun getCoreHandler(): CoreHandler{
        return coreHandler
    }

    fun getUpdateHandler(): UpdateHandler{
        return updateHandler
    }

    lateinit var binding: WebContentBinding
    private lateinit var webView : WebView

    /**
     * History navigation happens only in the portal variant; other variants ignore back even when
     * history exists.
     */
    fun goBackIfPossible() {
        if (webView.canGoBack()) {
            if (PRODUCT_VARIANT.isPortalVariant){
                webView.goBack()
            }
        }
    }

    /**
     * Detaching the shared WebView from the container lets a later setup attach it to a new
     * parent.
     */
    fun removeWebView() {
        onDestroyViewCalled = true
        binding.webView.removeView(webView)
    }

    companion object {


        /**
         * Does nothing while a transaction screen is showing, while the menu fragment is current,
         * or once the WebView has been removed. The remaining time in SessionState.updateData is
         * asserted non-null, so a call without update data throws. Portal builds use the
         * still-usable sentence and the shorter update label.
         */
        fun showUpdateDialog(viewModel: TrustedWebViewViewModel)
        {
                if(SessionState.isTransactionScreenShowing || getCurrentFragmentIdentifier()
                        == FragmentIdentifiers.MENU_FRAGMENT || viewModel.onDestroyViewCalled)
                {

                }
                else
                {
                    var message = SessionState.applicationContext.resources.getString(R.string.app_activated_update,SysUtils.formatExpiration(SessionState.updateData?.expiresInSeconds!!,false))
                    val title = SessionState.applicationContext.resources.getString(R.string.update_available)

                    if(PRODUCT_VARIANT.isPortalVariant){
                        message = SessionState.applicationContext.resources.getString(R.string.the_old_app_version_can_still_be_user_for)+" "+SysUtils.formatExpiration(SessionState.updateData?.expiresInSeconds!!,false)+"."
                    }

                    showAlertPopup(title,message,AlertType.CONFIRM_WITH_DOUBLE_BUTTON, if (PRODUCT_VARIANT.isPortalVariant) SessionState.applicationContext.resources.getString(
                            R.string.update) else SessionState.applicationContext.resources.getString(
                            R.string.dialog_show_update), TrustedWebViewUpdateConfirmListener(viewModel),SessionState.applicationContext.resources.getString(R.string.later),TrustedWebViewUpdateLaterListener)
                }
        }
    }

    /**
     * A disconnect since login, no current connection, or a network switch dismisses the toast and
     * raises the no-network logout prompt. The disconnect and switch flags are then reset so one
     * event prompts only once. A live connection also resets popup and toast state, so a switch
     * while connected runs both steps.
     */
    fun onNetworkStateChanged(networkState: NetworkState) {
        val isDisconnectedBeforeLogin = networkState.isDisconnectedOnce()
        val isReconnectedAfterLogin = networkState.isConnected()
        if(isDisconnectedBeforeLogin || !isReconnectedAfterLogin || networkState.isSwitched()){

            dismissToast()
            // app type check against the smart login type
            if("Demo App".equals("smartLogin")){
                coreHandler.restartSdk(true)
            }else {
                showAlertPopup(titleId = R.string.title_no_network, messageId = R.string.no_network_logout, positiveCallback = TrustedWebViewNetworkStateChangedListener(this))
            }
            //reset status of disconnect and switched
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }
        if(isReconnectedAfterLogin) {
            resetPopupAndToast()
        }

    }

    /**
     * An existing shared WebView is focused, reattached and reloaded, keeping its session without
     * a new login; an addView failure, such as the view still having a parent, is only logged.
     */
    fun setUpWenView(context: Context) {

        if (SessionState.trustedWebView != null) {

            webView = SessionState.trustedWebView!!
            SessionState.trustedWebView!!.requestFocus()

            try {
                binding.webView.addView(SessionState.trustedWebView!!)
            } catch (e: IllegalStateException) {
                timber.log.Timber.e(e.toString())
            }

            webView.reload()

        } else {

            // First setup creates the shared WebView from the configured URLs and headers, with
            // this object as its callback.
            SessionState.createTrustedWebView(context, AppConfigManager.getAppConfigModel()?.section?.urls, AppConfigManager.getAppConfigModel()?.section?.headers,this)
            webView = SessionState.trustedWebView!!
            showToast(R.string.loading)

            // app type check against the LVM type
            url = if("Demo App".equals("LVM")){
                val fullUrl = AppConfigManager.getAppConfigModel()?.section?.baseUrl + otp + "&username=" + userIdentifier.userId + "&platform=android"
                fullUrl
            }else{
                val url = AppConfigManager.getAppConfigModel()?.section?.baseUrl + otp
                url
            }

            // In portal builds a non-blank portal URL replaces the base URL, with the one-time
            // code and user id appended.
            if(PRODUCT_VARIANT.isPortalVariant && portalUrl.trim().isNotEmpty()){
                val fullUrl = portalUrl+ "&OASLogon%2EPIN=" + otp + "&OASLogon%2EUser=" + userIdentifier.userId
                url = fullUrl
            }
            webView.setDownloadListener(PdfDownloadListener(context))

            // Each logout parameter adds &key=value to the URL, with both sides URL-encoded in
            // UTF-8 and a null side left empty; for example, {a: "x y"} adds &a=x+y.
            val logoutParams = LogoutConfig.getParams()
            if(logoutParams != null){
                val postData = StringBuilder()
                for (param in logoutParams.keys) {
                    postData.append("&")
                    val value = logoutParams[param]
                    try {
                        postData.append(if(param != null) URLEncoder.encode(param,"UTF-8") else "")
                                .append("=")
                                .append(if(value != null) URLEncoder.encode(value,"UTF-8") else "")
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException("This method requires UTF-8 encoding support", e)
                    }

                }
                val postDataBytes = postData.toString()

                webView.loadUrl(url+postDataBytes)
            }else{
                webView.loadUrl(url)
            }
            webView.webChromeClient = WebViewChromeClient(context)

            // The container is emptied first so this WebView is its only child.
            binding.webView.removeAllViews()
            binding.webView.addView(webView)
        }

    }

    fun submitUserIdentifier(view: View) {
        // Opens the post-login menu, built from the configured menu entries, for this user.
        UiEvents.postFragmentNavigation(MenuFragmentModel(MenuConfig.getPostLogin(), userIdentifier))
    }

}
