package com.selrira.utils

/**
 * An error message resource plus a restart flag that defaults to true.
 */
data class SdkErrorModel @JvmOverloads constructor(
    val errorMsgResId: Int,
    val shouldRestart: Boolean = true
)
