package com.selrira.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.selrira.core.webview.WebPageFinishedEvent
import com.selrira.core.webview.WebViewCallback
import com.selrira.core.webview.WebViewEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The portal's web view as SessionState builds it: client, page events, non-web links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrustedWebViewTest {
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageEventsReachTheCallbackAndTelLinksOpenTheDialer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionState.applicationContext = activity.application
        val events = ArrayList<WebViewEvent>()
        SessionState.createTrustedWebView(activity, null, null, object : WebViewCallback {
            override fun onEvent(event: WebViewEvent) {
                events.add(event)
            }
        })
        val view = SessionState.trustedWebView!!
        assertTrue(view.settings.userAgentString.endsWith(" KOBILAST/2"))
        val client = view.webViewClient

        client.onPageFinished(view, "https://localhost/portal")
        assertEquals(listOf(WebPageFinishedEvent("https://localhost/portal")), events)

        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:+4912345")))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4912345", dial.dataString)

        SessionState.destroyTrustedWebView()
    }
}
