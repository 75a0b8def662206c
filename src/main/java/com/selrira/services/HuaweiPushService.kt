/*
 * Receives Huawei Mobile Services push messages and shows each one that carries a "message" field
 * as a notification. onMessageReceived parses the payload as JSON and passes the message text to
 * showNotification. showNotification builds a channel and a builder titled with the app_name
 * resource and hands both to postNotification. postNotification splits the text on "|" into
 * display text and a user id and chooses the tap action from the running-process state. Tokens are
 * forwarded only when Huawei support is reported and Google services support is not.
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
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import logging.LoggerHolder
import org.json.JSONObject

class HuaweiPushService : HmsMessageService() {

  fun showNotification(title: String) {
    try {
      val notificationManager = getSystemService(
        NOTIFICATION_SERVICE
      ) as NotificationManager
      // Channel "0" is created only on Android O and later and must match the id given to the
      // builder below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name: String =
          SessionState.applicationContext.resources.getString(R.string.app_name)
        val mChannel =
          NotificationChannel("0", name, NotificationManager.IMPORTANCE_HIGH)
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
      val notificationBuilder =
        NotificationCompat.Builder(
          this,
          "0"
        )

      // The title comes from the app_name resource, read through SessionState.applicationContext
      // rather than through this service.
      notificationBuilder.apply {
        notificationBuilder.setContentTitle(
          SessionState.applicationContext.resources.getString(R.string.app_name)
        )
        setWhen(System.currentTimeMillis())
      }
      notificationBuilder.setAutoCancel(true)
      notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      notificationBuilder.setVibrate(longArrayOf(100, 200, 100, 500))
      notificationBuilder.setSmallIcon(R.drawable.ic_stats_transparet)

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
    // "Hello|u7" is shown as "Hello" and sends "u7" as userIdFromNotification; any other part
    // count shows the full title without a user id.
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
    // Reuses an existing MainActivity at the top of the task instead of starting another instance.
    resultIntent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
      or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    val manager =
      getSystemService(ACTIVITY_SERVICE) as ActivityManager

    val tasks = manager.runningAppProcesses

    // Checks only the first entry of the running-process list to decide whether this app is
    // foregrounded.
    if (tasks[0].processName.equals(
        packageName,
        ignoreCase = true
      )
    ) {
      // In the foreground, the tap action wraps an empty Intent, so MainActivity receives none of
      // the notification extras.
      if (tasks[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(
          PendingIntent.getActivity(
            this, 0,
            Intent(), PendingIntent.FLAG_IMMUTABLE
          ))
      } else {
        // Request code 0 with FLAG_UPDATE_CURRENT overwrites the extras of any earlier pending
        // intent so that the latest user id is delivered.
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
    // Posting under the fixed id 0 replaces any earlier notification from this service.
    notificationManager.notify(0, notification)
  }

  override fun onMessageReceived(message: RemoteMessage?) {
    super.onMessageReceived(message)
    try {
      if (message != null) {
        // A substring test on the raw data text; unlike the Firebase handler, no
        // CANCEL_TRANSACTION check is made here.
        if (message.data.contains("message")) {
          if (message.data != null) {
            val sObj = JSONObject(message.data)
            var messageText = ""
            if (message.data.contains("message")) {
              // getString throws if the parsed JSON has no top-level "message" key, and the catch
              // below only logs that.
              messageText = sObj.getString("message")
            }
            showNotification(messageText)
          }
        }
      }
    } catch (e: Exception) {
      LoggerHolder.logger.error(e.message)
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    LoggerHolder.logger.debug("HMS receive token")
    // Google services take precedence: this token is forwarded only when Huawei support is on and
    // Google services support is off.
    if (SessionState.isHuaweiSupport) {
      if (!SessionState.isGmsSupported) {
        UiEvents.newPushToken.set(token)
      }
    }
  }

  override fun onTokenError(e: Exception) {
    super.onTokenError(e)
    // Token failures are only logged at debug level, so no push token is published for this
    // attempt.
    LoggerHolder.logger.debug(e.toString())
  }
}
