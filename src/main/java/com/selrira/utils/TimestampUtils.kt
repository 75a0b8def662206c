package com.selrira.utils

import android.text.format.Time
import java.text.SimpleDateFormat
import java.util.Locale
import logging.Logger

object TimestampUtils {
    /**
     * Returns the milliseconds from now until the given Berlin time (day, month, year, hour,
     * minute and second separated by '.', ':' or '-'), or 0 if it has passed or does not have six parts.
     */
    fun millisUntil(time: String): Long {
        // Every ':' and '.' becomes '-', so mixed separators split the same way. Input must give
        // six numbers in the order day, month, year, hour, minute, second. A part that is not a
        // number throws NumberFormatException from toInt.
        val parts = time.replace(":", "-").replace(".", "-").split("-").toTypedArray()
        return if (parts.size == 6) {
            val p = IntArray(6)
            var counter = 0
            for (part in parts) {
                p[counter] = part.toInt()
                counter++
                Logger.debug()
            }
            val selected = Time("Europe/Berlin")
            // Time.set takes (second, minute, hour, monthDay, month, year) with a 0-based month,
            // so month 12 becomes 11.
            selected[p[5], p[4], p[3], p[0], p[1] - 1] = p[2]
            val until: Long = selected.toMillis(false)
            Logger.debug()
            val now = Time("Europe/Berlin")
            now.setToNow()
            val now_ms: Long = now.toMillis(false)
            Logger.trace()
            // An instant equal to now, or already past, gives 0 and never a negative delay.
            if (until > now_ms) {
                until - now_ms
            } else {
                0L
            }
        } else {
            0L
        }
    }

    /** Milliseconds since the epoch of an ISO 8601 time with milliseconds and zone; throws if it does not parse. */
    fun getTimestampFromIso8601String(time: String): Long =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(time)!!.time
}
