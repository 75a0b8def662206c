package com.selrira.services

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages and new tokens as FCM and HMS hand them to the app's two services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushServicesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fcm = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
    private val hms = Robolectric.buildService(HuaweiPushService::class.java).create().get()
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun bundle(text: String) = Bundle().apply { putString("message", text) }

    @Before
    fun setUp() {
        SessionState.applicationContext = app
        SessionState.transactionId = ""
        UiEvents.newPushToken.set("")
    }

    @After
    fun tearDown() {
        SessionState.isGmsSupported = false
        SessionState.isHuaweiSupport = false
    }

    @Test
    fun messageIsShownAndOpensTheAppWhileCancelOnlyStoresTheTransaction() {
        fcm.onMessageReceived(RemoteMessage(bundle("CANCEL_TRANSACTION | 42")))
        assertEquals("42", SessionState.transactionId)
        assertTrue(shown.isEmpty())

        // app in the background: a tap opens MainActivity for the user named after the "|"
        val process = ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        fcm.onMessageReceived(RemoteMessage(bundle("Confirm your login | alice")))
        val notification = shown.single()
        assertEquals("Confirm your login", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("alice", tap.getStringExtra("userIdFromNotification"))

        // a newer push for bob replaces it: its tap opens bob, whichever service took it
        hms.onMessageReceived(com.huawei.hms.push.RemoteMessage(bundle("Confirm your login | bob")))
        assertEquals("bob", shadowOf(shown.single().contentIntent).savedIntent.getStringExtra("userIdFromNotification"))
        fcm.onMessageReceived(RemoteMessage(bundle("Confirm your login | alice")))
        assertEquals("alice", shadowOf(shown.single().contentIntent).savedIntent.getStringExtra("userIdFromNotification"))

        // HMS hands the data as JSON text; its notification replaces the last one
        hms.onMessageReceived(com.huawei.hms.push.RemoteMessage(bundle("Sign the contract")))
        assertEquals("Sign the contract", shown.single().extras.getString(Notification.EXTRA_TEXT))
        assertEquals(app.getString(R.string.app_name), shown.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newTokenIsTakenFromGmsFirstAndFromHmsOnlyWithoutGms() {
        SessionState.isGmsSupported = true
        SessionState.isHuaweiSupport = true
        fcm.onNewToken("fcm-token")
        hms.onNewToken("hms-token")
        assertEquals("fcm-token", UiEvents.newPushToken.get())

        SessionState.isGmsSupported = false
        hms.onNewToken("hms-token")
        assertEquals("hms-token", UiEvents.newPushToken.get())
    }
}
