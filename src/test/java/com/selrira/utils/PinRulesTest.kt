package com.selrira.utils

import android.app.Activity
import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.LinearLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.rengwuxian.materialedittext.MaterialEditText
import com.selrira.R
import com.selrira.utils.CustomQuickRule.ValidType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** PIN rules of the set-PIN screen: PasswordRules' list, PasswordValidator, PasswordRule, PinBlacklist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinRulesTest {
    private val context get() = SessionState.applicationContext

    @Before
    fun setUp() {
        SessionState.applicationContext = RuntimeEnvironment.getApplication()
    }

    /** The error text the screen shows while typing (ActivationSetPinViewModel.extractPassword). */
    private fun liveError(pin: String) =
        PasswordValidator.buildErrorMessage(context, SpannableStringBuilder(pin), PasswordRules.getInitialValidationRules()).trim()

    @Test
    fun liveErrorTextFollowsTheRules() {
        assertEquals("", liveError("13572468"))
        assertEquals(context.getString(R.string.err_password_length, 8), liveError("1357246"))
        assertEquals(context.getString(R.string.err_password_length_max, 32), liveError("1357246813572468135724681357246813"))
        assertEquals(context.getString(R.string.err_password_sequence, 3), liveError("11112222"))
        assertEquals(context.getString(R.string.blacklist_pin), liveError("12345678"))
        assertEquals(context.getString(R.string.blacklist_pin), liveError("9876543210"))
    }

    /** Submit: the saripaar validator with the rules the screen registers on its two (shown) fields. */
    private fun submit(pin: String, confirmation: String): List<ValidationError>? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val newPin = MaterialEditText(activity).apply { setText(pin) }
        val confirm = MaterialEditText(activity).apply { setText(confirmation) }
        activity.setContentView(LinearLayout(activity).apply { addView(newPin); addView(confirm) })
        var errors: List<ValidationError>? = null
        Validator(context).apply {
            put(newPin,
                PasswordRule(ValidType.UNIQUE_CHAR, R.string.err_password_sequence),
                PasswordRule(ValidType.NOT_EMPTY, R.string.err_password_empty),
                PasswordRule(ValidType.MIN_SPECIAL_CHAR, R.string.err_password_empty),
                PasswordRule(ValidType.MIN_CHAR, R.string.err_password_length),
                PasswordRule(ValidType.MIN_UPPER_CASE, R.string.err_password_uppercase),
                PasswordRule(ValidType.MIN_LOWER_CASE, R.string.err_password_lowercase),
                PasswordRule(ValidType.MIN_NUMERIC, R.string.err_password_numeric),
                PasswordRule(ValidType.MAX_CHAR, R.string.err_password_length_max),
                PasswordRule(ValidType.SECURE_PIN, R.string.blacklist_pin, context))
            put(confirm, PasswordRule(ValidType.EQUAL, R.string.err_password_mismatch, newPin))
            setValidationListener(object : Validator.ValidationListener {
                override fun onValidationSucceeded() { errors = emptyList() }
                override fun onValidationFailed(e: MutableList<ValidationError>) { errors = e }
            })
        }.validate()
        return errors
    }

    private fun messages(errors: List<ValidationError>?) = errors!!.map { it.getCollatedErrorMessage(context) }

    @Test
    fun submitChecksLengthDistinctBlacklistAndConfirmation() {
        assertEquals(emptyList<String>(), messages(submit("13572468", "13572468")))
        assertEquals(listOf(context.getString(R.string.err_password_mismatch)), messages(submit("13572468", "13572469")))
        assertEquals(listOf(context.getString(R.string.blacklist_pin)), messages(submit("12345678", "12345678")))
        val short = messages(submit("1112", "1112"))
        assertEquals(1, short.size)
        assertTrue(short[0], short[0].contains(context.getString(R.string.err_password_length, 8)))
        assertTrue(short[0], short[0].contains(context.getString(R.string.err_password_sequence, 3)))
    }
}
