/*
 * Describes a progress indicator: whether it is shown, its message and its tint color resource,
 * with defaults.
 */
package com.selrira.utils

import com.selrira.R

data class ProgressBarState(
    val isShown: Boolean,
    val message: String = "",
    val colorId: Int = R.color.colorPrimaryDark
) {
    override fun toString(): String {
        return "ProgressBar(isShown=$isShown, message=$message, colorId=$colorId)"
    }
}
