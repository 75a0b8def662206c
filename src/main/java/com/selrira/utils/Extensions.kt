/*
 * Small helpers for opening links, regex matching, reading cursor columns, user-model flags,
 * button styling, list filtering and click debouncing.
 */
package com.selrira.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.annotation.StringRes
import app.activation.AppUserModel
import com.selrira.R
import com.rengwuxian.materialedittext.MaterialEditText
import logging.LoggerHolder
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * An empty url does nothing. An ActivityNotFoundException is logged and shown as a short toast;
 * any other exception is only logged.
 */
fun Context.openUrl(url: String) {
    try {
        if (url.isNotEmpty()) {
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }.run {
                startActivity(this)
            }
        }
    } catch (ex: Exception) {
        LoggerHolder.logger.log(ex.message)
        if (ex is ActivityNotFoundException) {
            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
        }
    }
}

fun AppUserModel.isValid() = isFingerprintEnabled && hasRemainingAttempts()

fun AppUserModel.setPasswordField() {
    passwordPolicy = "password"
    isFingerprintEnabled = false
}

/**
 * Uses find, so a partial match is enough: "abc123".matchesRegex("\\d") is true. The pattern is
 * compiled again on each call.
 */
fun String.matchesRegex(regex: String): Boolean {
    val pattern = Pattern.compile(regex)
    return pattern.matcher(this).find()
}

/**
 * A columnIndex of -1, as getColumnIndex returns for a missing column, gives "". A null cell value
 * also gives "".
 */
fun getStringOrEmpty(cursor: Cursor, columnIndex: Int): String {
    return if (columnIndex != -1) cursor.getString(columnIndex) ?: "" else ""
}

/**
 * Returns group 1 of the first match, so the pattern needs at least one capture group. Returns ""
 * when nothing matches, or when skipTriBegCards is set and the found text is one of the listed
 * card names.
 */
fun String.extractGroup(pattern: String, skipTriBegCards: Boolean): String {
    var group = ""
    val matcher = Pattern.compile(pattern).matcher(this)
    if (matcher.find()) {
        val found = matcher.group(1) as String
        if (skipTriBegCards && CardNames.getTriBegCardsName().contains(found)) return group
        group = found
    }
    return group
}

fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun String.stripBlank(): String {
    return if (ProductFeatures.isSecurityEnabled() && this.contains("")) {
        this.replace("", "")
    } else {
        this
    }
}

fun Button.enablePrimaryButton() {
    isEnabled = true
    backgroundTintList = SessionState.applicationContext.getColorStateList(R.color.buttonPrimary)
    setTextColor(SessionState.applicationContext.getColor(R.color.textOnButtonPrimary))
}

/**
 * map is used only for its side effect of clearing each field.
 */
fun clearTexts(vararg text: MaterialEditText) {
    text.map { it.setText("") }
}

fun formatString(@StringRes resId: Int, period: Int): String {
    return String.format(SessionState.getStringResource(resId), period)
}

/**
 * Works on a copy and leaves the receiver unchanged. Elements are compared to username with
 * equals, so only elements equal to that string are removed.
 */
fun <T> List<T>.removeUser(username: String): ArrayList<T> {
    val list = ArrayList<T>().apply { addAll(this@removeUser) }
    if (list.isNotEmpty()) list.removeIf(PredicateAdapter { it == username })
    return list
}

private const val DEFAULT_INTERVAL = 1000L

/**
 * Each call creates its own timestamp, so each view gets a separate 1000 ms window. The first
 * click always passes, because the timestamp starts at 0.
 */
fun View.setDebouncedClickListener(
    clickHandler: (View) -> Unit
) {
    val lastClickTime = Ref.LongRef()
    setOnClickListener(
        DebouncedClickListener(lastClickTime, DEFAULT_INTERVAL, clickHandler)
    )
}
