package com.selrira.utils

import android.app.Application
import app.constants.AppConstants as PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's language at start and after a change (LanguageUtil, langCode preference). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageUtilTest {
    @Test
    fun storedLanguageHoldsUntilTheDeviceLanguageChanges() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesStore.init(app)
        val system = LanguageUtil.getSystemLanguage()
        PreferencesStore.putString(PreferenceKeys.getLangCode(), "de")
        PreferencesStore.putString("LastKnownPhoneLang", system)

        val kept = LanguageUtil.applyStoredLanguage(app)
        assertEquals("de", kept.resources.configuration.locales[0].language)
        assertEquals(kept, SessionState.applicationContext)

        PreferencesStore.putString("LastKnownPhoneLang", "xx")
        val changed = LanguageUtil.applyStoredLanguage(app)
        assertEquals(AppConstants.getAppLanguagesKeys()[0], changed.resources.configuration.locales[0].language)
        assertEquals(AppConstants.getAppLanguagesKeys()[0], PreferencesStore.getString(PreferenceKeys.getLangCode()))
        assertEquals(system, PreferencesStore.getString("LastKnownPhoneLang"))
    }
}
