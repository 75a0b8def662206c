package com.selrira.utils

import android.app.Application
import com.selrira.enums.BarcodeField
import com.selrira.enums.TextStyle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Activation code and QR format rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationRulesTest {
    @Test
    fun qrCodeIsUserIdLineThenTokenLine() {
        val formats = ActivationPolicy.getQrFormats()
        assertEquals(1, formats.size)
        assertArrayEquals(arrayOf(BarcodeField.USER_ID, BarcodeField.ACTIVATION_TOKEN), formats[0] as Array<*>)
        assertEquals("\n", ActivationPolicy.QR_DELIMITER)
    }

    @Test
    fun codeAndBackendTenantFollowTenantStyle() {
        // The static block copies TENANT_TEXTSTYLE; a wrong initialisation order would leave null.
        assertEquals(TextStyle.LOWERCASE, ActivationPolicy.getTenantTextStyle())
        assertEquals(TextStyle.LOWERCASE, ActivationPolicy.getActivationCodeTextStyle())
        assertEquals(TextStyle.LOWERCASE, ActivationPolicy.getTenantTextStyleInBackend())
        assertEquals(TextStyle.BOTH, ActivationPolicy.getUsernameTextStyle())
    }
}
