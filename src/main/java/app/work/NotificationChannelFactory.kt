package app.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.VibrationEffect

/**
 * Builds and sets up the push notification channel (API 26+). The channel id is "0", the id the
 * push services hand to their NotificationBuilder.
 */
object NotificationChannelFactory {
    private const val CHANNEL_ID = "0"

    /**
     * Nothing needs to be set up before the channel is built.
     */
    @JvmStatic
    fun prepareChannel() {
    }

    @JvmStatic
    fun createDefaultChannel(): NotificationChannel = createChannel("Acme Pass")

    @JvmStatic
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun configureLights(channel: NotificationChannel) {
        channel.enableLights(true)
    }

    @JvmStatic
    fun configureLightColor(channel: NotificationChannel) {
        channel.lightColor = Color.RED
    }

    @JvmStatic
    fun configureVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    /**
     * One 1000 ms pulse, the same length older devices get from vibrate(1000).
     */
    @JvmStatic
    fun createVibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
}
