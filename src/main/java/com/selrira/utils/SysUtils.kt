/*
 * Helpers for the UI and resources, with no shared state beyond the compiled HTML pattern. Two
 * formatters turn a number of seconds into localized unit text, taking unit words from string
 * arrays in the application context. The other helpers concatenate asset files, convert dp to
 * pixels, round-trip chars through UTF-8, start a log export, hide the keyboard, detect HTML, and
 * make phone numbers in a `TextView` clickable.
 */
package com.selrira.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callbacks.AsyncCallback
import com.selrira.R
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal object SysUtils {

    private const val TAG_START = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>"
    private const val TAG_END = "</\\w+>"
    /**
     * The pattern needs an opening tag, then anything (`DOTALL` lets this span lines), then a
     * closing tag. For example, "a <b>x</b>" matches, but a lone "<br>" does not.
     */
    private val htmlPattern: Pattern = Pattern.compile("($TAG_START.*$TAG_END)", Pattern.DOTALL)

    /**
     * Splits `delay` seconds into hours, minutes and seconds, using `singular` when a count is 1
     * and `plural` otherwise. Indices 0, 1 and 2 of each array are hour, minute and second.
     */
    internal fun formatRetryDelay(delay: Int): String {
        val singular = SessionState.applicationContext.resources.getStringArray(R.array.login_retry_delay_singular)
        val plural = SessionState.applicationContext.resources.getStringArray(R.array.login_retry_delay_plural)

        return when {
            // For example, 3725 gives hours 1 and a remainder of 125, so minutes is 2 and seconds
            // is 5. The result is "1 singular[0] 2 plural[1] 5 plural[2]"; minutes and seconds are
            // always printed in this branch, even at 0.
            delay > 3600 -> {
                val hours = delay / 3600
                val hoursSeconds = hours * 3600
                val minutes = if (delay - hoursSeconds < 60) 0 else (delay - hoursSeconds) / 60
                val minutesSeconds = minutes * 60
                val seconds = delay - (hoursSeconds + minutesSeconds)

                if (hours == 1) "1 ${singular[0]}" +
                        (if (minutes == 1) " 1 ${singular[1]}" else " $minutes ${plural[1]}") +
                        (if (seconds == 1) " 1 ${singular[2]}" else " $seconds ${plural[2]}")
                else "$hours ${plural[0]}" +
                        (if (minutes == 1) " 1 ${singular[1]}" else " $minutes ${plural[1]}") +
                        (if (seconds == 1) " 1 ${singular[2]}" else " $seconds ${plural[2]}")
            }
            // For example, 125 gives minutes 2 and 5 seconds left, so the result is "2 plural[1] 5
            // plural[2]".
            delay > 60 -> {
                val minutes = delay / 60
                if (minutes == 1) "1 ${singular[1]}" +
                        if (delay - 60 == 1) " 1 ${singular[2]}" else " ${delay - 60} ${plural[2]}"
                else "$minutes ${plural[1]}" +
                        if (delay - (minutes * 60) == 1) " 1 ${singular[2]}" else " ${delay - (minutes * 60)} ${plural[2]}"
            }
            else -> if (delay == 1) "1 ${singular[2]}" else "$delay ${plural[2]}"
        }
    }

    /**
     * Reads the named asset files in list order and concatenates their text. A null or empty list
     * gives an empty string, and a failure on any file logs it and returns the text gathered
     * before that file.
     */
    internal fun combineFiles(context: Context, filesToCombine: List<String>?): String {
        // Makes sure every combined file ends with a line break
        fun checkAndAppendLineEndings(text: String): String =
            if (text.endsWith("\n")) text else text + "\n"

        var combinedText = ""
        return try {
            if (filesToCombine.isNullOrEmpty()) return combinedText

            filesToCombine.forEach { fileName ->
                context.assets.list("")
                val inputStream = context.assets.open(fileName)
                inputStream.bufferedReader().use {
                    combinedText += checkAndAppendLineEndings(it.readText())
                }
            }

            combinedText
        } catch (exception: Exception) {
            Timber.e(exception.message)
            combinedText
        }
    }

    /**
     * Rounds to the nearest pixel; at density 2.625, 10 dp gives 26.25 and so 26.
     */
    internal fun dpToPx(dp: Int): Int {
        val density = SessionState.applicationContext.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * Encodes the chars to UTF-8 and decodes them back. Java's encoder replaces an unpaired
     * surrogate with '?', so the result only holds well-formed text; if an exception occurs, the
     * original array is returned as is.
     */
    fun normalizeChars(text: CharArray) = try {
        val javaStringUtf16 = String(text)
        val javaBytesUtf8 = javaStringUtf16.toByteArray(Charsets.UTF_8)
        String(javaBytesUtf8, Charsets.UTF_8).toCharArray()
    } catch (e: Exception) {
        e.printStackTrace()
        text
    }

    /**
     * Exports the logs from cacheDir and filesDir, which are not accessible from outside the app,
     * to the app's external files directory.
     */
    @Suppress("NestedBlockDepth")
    internal fun exportLogsToExternalStorage(activity: FragmentActivity, callback: AsyncCallback) {
        val activityString = activity.getString(R.string.app_name)
        val destinationDirAppStorage = File("")
        val separator = File.separator
        val sourceDirCache = File("${activity.cacheDir.path}${separator}logs_mPower${separator}")
        val sourceDirAppStorage = File("${activity.filesDir.path}${separator}logs_mPower${separator}")
        val exportLogsisibleToUser = File("${activity.getExternalFilesDir(null)?.path}${separator}logs_mPower${separator}")

        // The destination is passed as an `ObjectRef` so the overload that does the copying can
        // replace the referenced file. The copy runs inside the `launchIO` block, and its success
        // flag and folder are forwarded to `callback`.
        val logsFile = Ref.ObjectRef<File>().apply { element = destinationDirAppStorage }
        launchIO {
            exportLogsToExternalStorage(
                exportLogsisibleToUser,
                logsFile,
                sourceDirAppStorage,
                sourceDirCache,
                activity,
                activityString
            ) { success, folder -> callback.onResult(success, folder) }
        }
    }

    internal fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing in the activity has focus, a fresh `View`'s window token is used instead,
        // so the call is still made.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    internal fun containsHtml(text: String?): Boolean = text != null && htmlPattern.matcher(text).find()

    @Suppress("MagicNumber")
    internal fun linkifyTexts(context: Context?, textView: TextView, textsToLink: Array<String>) {
        val sb = SpannableString(textView.text)
        for (text in textsToLink) {
            val indexOfPhoneNumber: Int = textView.text.toString().indexOf(text)
            sb.setSpan(UnderlineSpan(), indexOfPhoneNumber, indexOfPhoneNumber + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(
                PhoneLinkSpan(text, context!!),
                indexOfPhoneNumber,
                indexOfPhoneNumber + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = sb
        textView.isClickable = true
        // `LinkMovementMethod` is what routes taps to the clickable spans; without it the spans
        // would only be drawn.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    @Suppress("ComplexMethod")
    internal fun formatExpiration(expirationInSecs: Int, shorten: Boolean): String {
        val units = if (ProductFeatures.isFinSignEnabled()) {
            SessionState.applicationContext.resources.getStringArray(R.array.activation_expiration_plural)
        } else {
            SessionState.applicationContext.resources.getStringArray(R.array.expiration_plural)
        }
        val singles = if (ProductFeatures.isFinSignEnabled()) {
            SessionState.applicationContext.resources.getStringArray(R.array.activation_expiration_singular)
        } else {
            SessionState.applicationContext.resources.getStringArray(R.array.expiration_singular)
        }
        val connectWords = SessionState.applicationContext.resources.getString(R.string.connect_words)
        var expiration = ""
        var secondsRemaining = expirationInSecs

        if (secondsRemaining > 60) {

            var minutes = 0
            var hours = 0
            var days = 0

            // For example, 90061 gives 1 day and 3661 left, then 1 hour and 61 left. The result is
            // "1 singles[0] connectWords 1 singles[1]", because minutes are skipped once days are
            // shown.
            if (secondsRemaining > 86400) {

                days = TimeUnit.SECONDS.toDays(secondsRemaining.toLong()).toInt()
                expiration = if (days > 1) "$days ${units[0]}" else "$days ${singles[0]}"
                secondsRemaining %= 86400
            }

            if (secondsRemaining > 3600) {
                hours = TimeUnit.SECONDS.toHours(secondsRemaining.toLong()).toInt()
                expiration += if (days == 0) {
                    if (hours > 1) "$hours ${units[1]}" else "$hours ${singles[1]}"
                } else {
                    if (hours > 1) " $connectWords $hours ${units[1]}" else " $connectWords $hours ${singles[1]}"
                }
                secondsRemaining %= 3600
            }

            // With `shorten`, 3725 gives "1 singles[1] connectWords 2 units[2] connectWords 5
            // units[3]". Without it, the seconds are never reduced and so never printed.
            if (secondsRemaining > 60 && days == 0) {
                minutes = TimeUnit.SECONDS.toMinutes(secondsRemaining.toLong()).toInt()
                expiration += if (hours == 0) {
                    if (minutes > 1) "$minutes ${units[2]}" else "$minutes ${singles[2]}"
                } else {
                    if (minutes > 1) " $connectWords $minutes ${units[2]}" else " $connectWords $minutes ${singles[2]}"
                }

                if (shorten) {
                    secondsRemaining %= 60
                }
            }

            // Leftover seconds are only added in shortened form, and only when between 1 and 60
            // remain.
            if (shorten && secondsRemaining in 1..60) {
                expiration += if (secondsRemaining > 1) " $connectWords $secondsRemaining ${units[3]}"
                else " $connectWords $secondsRemaining ${singles[3]}"
            }
        } else {
            // Values up to 60 are shown as seconds alone; a value of 1 or less takes the singular
            // word, so 0 reads as "0 singles[3]".
            expiration += if (secondsRemaining > 1) "$secondsRemaining ${units[3]}"
            else "$secondsRemaining ${singles[3]}"
        }

        return expiration
    }
}
