package com.selrira.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Bundle
import android.os.Process
import com.google.firebase.messaging.RemoteMessage
import com.selrira.MainActivity
import com.selrira.utils.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message from the server reaching the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    private fun message(text: String) = RemoteMessage(Bundle().apply { putString("message", text) })

    @Test
    fun cancelMarksTheTransactionAndAnyOtherTextIsANotificationOpeningTheApp() {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("CANCEL_TRANSACTION | 42"))
        assertEquals("42", SessionState.transactionId)
        assertEquals(0, notifications.allNotifications.size)

        // The app is in the background, so the notification opens it.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        service.onMessageReceived(message("Confirm your payment | alice"))
        val shown = notifications.allNotifications.single()
        assertEquals("Confirm your payment", shadowOf(shown).contentText)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("alice", opens.getStringExtra("userIdFromNotification"))
    }
}
