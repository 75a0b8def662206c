package com.selrira.utils

import android.app.Application
import android.os.SystemClock
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** Delay until a Berlin wall-clock time given as day.month.year-hour:minute:second. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimestampUtilsTest {
    // Android code reads Robolectric's clock, which stands still unless set.
    @Before
    fun syncClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @Test
    fun futureTimeGivesRemainingMillis() {
        val format = SimpleDateFormat("dd.MM.yyyy-HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("Europe/Berlin") }
        // The clock is set to the very instant the text is made from.
        val now = System.currentTimeMillis()
        SystemClock.setCurrentTimeMillis(now)
        val inOneHour = format.format(Date(now + 3_600_000L))
        val millis = TimestampUtils.millisUntil(inOneHour)
        assertTrue("got $millis", millis in 3_590_000L..3_600_000L)
    }

    @Test
    fun pastOrMalformedTimeGivesZero() {
        assertEquals(0L, TimestampUtils.millisUntil("01.01.2000-10:00:00"))
        assertEquals(0L, TimestampUtils.millisUntil("01.01.2000-10:00"))
    }
}
