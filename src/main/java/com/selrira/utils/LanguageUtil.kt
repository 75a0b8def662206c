/*
 * Chooses and applies the UI language and keeps the choice in PreferencesStore.
 * applyStoredLanguage decides between the stored language and the device language, then passes the
 * result to applyLanguage. applyLanguage saves it, sets the JVM default Locale and returns a
 * context built from a configuration set to that locale. applyStoredLanguage then records the
 * current device language, so the next call can tell whether the device setting changed, and
 * publishes the new context through SessionState.
 */
package com.selrira.utils

import android.content.Context
import android.content.res.Resources
import app.constants.AppConstants as PreferenceKeys
import logging.LoggerHolder
import java.util.Locale

object LanguageUtil {

    private const val TAG = "LanguageUtil"

    fun getSystemLanguage(): String {
        // Resources.getSystem() reflects the device setting rather than the app's own
        // configuration, and index 0 is the primary locale.
        return Resources.getSystem().configuration.locales[0].language
    }

    fun applyLanguage(context: Context, language: String): Context {
        PreferencesStore.putString(PreferenceKeys.getLangCode(), language)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    fun applyStoredLanguage(baseContext: Context): Context {
        return try {
            val language: String = PreferencesStore.getString(PreferenceKeys.getLangCode())
            val lastPhoneLang: String = PreferencesStore.getString("LastKnownPhoneLang")
            val validLanguage: String = ""
            val isDevicePhoneLanguageChange: Boolean = PreferencesStore.getBoolean("IsDeviceLangChanged")
            // Case 1: keep the stored language while the device language is unchanged
            val isDeviceLangValid = language != validLanguage && lastPhoneLang == getSystemLanguage()

            // Case 2: otherwise use the device language, falling back to the first supported one
            val isPreferenceLangValid =
                (language != validLanguage || validLanguage == validLanguage) &&
                        (!isDevicePhoneLanguageChange || validLanguage == validLanguage)

            // Suppose the stored language is "fr" and the last recorded device language is "de".
            // If the device still reports "de", the result stays "fr". If it now reports "es", the
            // second branch picks "es" when it is supported and the first supported key otherwise.
            val finalLanguage = when {
                isDeviceLangValid -> language
                isPreferenceLangValid -> {
                    val systemLang = getSystemLanguage()
                    if (systemLang !in AppConstants.getAppLanguagesKeys()) {
                        // An empty list of supported keys makes this index throw, and the catch
                        // below then returns baseContext.
                        AppConstants.getAppLanguagesKeys()[0]
                    } else {
                        systemLang
                    }
                }
                else -> validLanguage
            }

            val updatedContext = applyLanguage(baseContext, finalLanguage)
            PreferencesStore.putString("LastKnownPhoneLang", getSystemLanguage())
            // After this, getString calls made through SessionState.applicationContext resolve
            // against the chosen locale.
            SessionState.applicationContext = updatedContext
            updatedContext
        } catch (e: Exception) {
            // Errors are logged, not rethrown, so callers get a Context back in every case.
            LoggerHolder.logger.error(e.toString())
            baseContext // fallback to the original context
        }
    }
}
