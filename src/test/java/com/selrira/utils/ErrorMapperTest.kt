package com.selrira.utils

import android.app.Application
import com.selrira.R
import com.selrira.wrapper.events.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Server alert codes mapped to the messages shown, and the code kept for later checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMapperTest {
    private fun map(code: Int) = ErrorMapper.createErrorResult(ErrorType.GOT_ALERT_FROM_AST, code)

    @Test
    fun lockoutCodesGiveTheirMessages() {
        assertEquals(R.string.err_wrong_credentials, map(500000025).errorMsgResId)
        assertEquals(R.string.err_wrong_credentials, map(500000026).errorMsgResId)
        assertEquals(R.string.err_certificate_locked, map(500000029).errorMsgResId)
        assertEquals(R.string.err_app_retries_exceeded, map(500000030).errorMsgResId)
        // Neither FinSign nor smartLogin is this product, so 33 is "retries exceeded".
        assertEquals(R.string.err_retries_exceeded, map(500000033).errorMsgResId)
        assertEquals(R.string.err_locked_user_by_helpdesk, map(500000031).errorMsgResId)
    }

    @Test
    fun sslErrorRestartsAndIsRemembered() {
        val ssl = map(31000257)
        assertEquals(R.string.err_ssms_server_ssl_error, ssl.errorMsgResId)
        assertTrue(ssl.shouldRestart)
        assertEquals(31000257, ErrorMapper.getErrorCode())
    }

    @Test
    fun unknownCodeIsInternalErrorAndStillStored() {
        assertEquals(R.string.err_internal_error, map(42).errorMsgResId)
        assertEquals(42, ErrorMapper.getErrorCode())
        assertFalse(map(500000038).errorMsgResId == R.string.err_internal_error)
    }
}
