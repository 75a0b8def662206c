package com.selrira.utils

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinBlacklistTest {
    @Test
    fun commonPinsAreListed() {
        assertTrue(PinBlacklist.getBlackListPinArray().contains("12345678"))
    }
}
