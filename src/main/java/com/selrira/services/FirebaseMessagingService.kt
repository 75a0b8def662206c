/*
 * Handles Firebase Cloud Messaging data messages by either recording a transaction cancellation or
 * posting a notification. onMessageReceived reads the "message" entry: a two-part
 * CANCEL_TRANSACTION payload only stores its id in SessionState, and anything else goes to
 * showNotification. showNotification prepares the channel and builder, then hands both to
 * postNotification, which splits the text into display text and a user id and picks the tap
 * action. New tokens reach UiEvents only when SessionState reports Google services support.
 */
package com.selrira.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import logging.LoggerHolder

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    try {
      val data: Map<String, String> = remoteMessage.data

      // Messages without a "message" key are dropped silently; exceptions anywhere below are only
      // logged.
      if (data.isNotEmpty() && data.containsKey("message")) {
        val title = data["message"]!!
        // Splits on "|" and drops trailing empty pieces, so "CANCEL_TRANSACTION | 42|" yields two
        // parts and, after trimming, stores transaction id "42" without showing anything.
        val strArray = title.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (strArray.size == 2) {
          if (strArray[0].trim { it <= ' ' } == "CANCEL_TRANSACTION") {
            val transactionId = strArray[1].trim { it <= ' ' }
            SessionState.transactionId = transactionId
            return
          }
        }
        // Any other payload, including one with more or fewer than two parts, becomes a
        // notification with the raw text.
        showNotification(title)
      }
    } catch (e: Exception) {
      LoggerHolder.logger.error(e.message)
    }
  }

  override fun onNewToken(token: String) {
    if (SessionState.isGmsSupported)
      UiEvents.newPushToken.set(token)
  }

  fun showNotification(title: String) {
    try {
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      // Channels exist only from Android O onward; creating channel "0" again just updates it, and
      // the builder below must use the same channel id.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val mChannel = NotificationChannel("0", "Acme Pass", NotificationManager.IMPORTANCE_HIGH)

        mChannel.description = title
        mChannel.enableLights(true)
        mChannel.lightColor = Color.RED
        mChannel.enableVibration(true)
        mChannel.vibrationPattern = longArrayOf(
          100,
          200,
          300,
          400,
          500,
          400,
          300,
          200,
          400
        )
        notificationManager.createNotificationChannel(mChannel)
      }

      val notificationBuilder = NotificationCompat.Builder(this, "0")
      notificationBuilder.apply {
        notificationBuilder.setContentTitle("Acme Pass")
        setWhen(System.currentTimeMillis())
      }
      notificationBuilder.setAutoCancel(true)
      notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      notificationBuilder.setVibrate(longArrayOf(100, 200, 100, 500))
      notificationBuilder.setSmallIcon(R.drawable.ic_stats_transparet)
      notificationBuilder.setColor(
        ContextCompat.getColor(
          baseContext,
          R.color.colorPrimary
        ))

      postNotification(title, notificationBuilder, notificationManager)
    } catch (e: Exception) {
      LoggerHolder.logger.error(e.message)
    }
  }

  fun postNotification(
    title: String,
    notificationBuilder: NotificationCompat.Builder,
    notificationManager: NotificationManager
  ) {
    // A title "Hello|u7" shows "Hello" and passes "u7" as userIdFromNotification; any other part
    // count shows the whole title and sends no user id.
    val strArray = title.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (strArray.size == 2) {
      notificationBuilder.setContentText(strArray[0].trim { it <= ' ' })
    } else {
      notificationBuilder.setContentText(title)
    }
    val resultIntent = Intent(this, MainActivity::class.java)
    resultIntent.putExtra("isFromNotification", true)
    if (strArray.size == 2) {
      resultIntent.putExtra("userIdFromNotification", strArray[1].trim { it <= ' ' })
    }
    // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the top and delivers the intent
    // to it instead of stacking a new instance.
    resultIntent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
      or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    val manager =
      getSystemService(ACTIVITY_SERVICE) as ActivityManager

    val tasks = manager.runningAppProcesses

    // The tap action depends on whether this app's process is first in the running-process list
    // and in the foreground.
    if (tasks[0].processName.equals(
        packageName,
        ignoreCase = true
      )
    ) {
      // In the foreground, the tap carries an empty Intent rather than resultIntent, so the
      // notification extras are not delivered.
      if (tasks[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(
          PendingIntent.getActivity(
            this, 0,
            Intent(), PendingIntent.FLAG_IMMUTABLE
          ))
      } else {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing request-code-0 PendingIntent, so
        // the most recent user id is delivered.
        val resultPendingIntent =
          PendingIntent.getActivity(
            this, 0,
            resultIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
          )
        notificationBuilder.setContentIntent(resultPendingIntent)
      }
    } else {
      val resultPendingIntent =
        PendingIntent.getActivity(
          this, 0,
          resultIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
      notificationBuilder.setContentIntent(resultPendingIntent)
    }
    val notification = notificationBuilder.build()
    // The fixed id 0 makes each new notification replace the one before it.
    notificationManager.notify(0, notification)
  }

}
