package com.selrira.utils

import android.content.Context

/**
 * Start-up helpers around the app configuration.
 */
object TextAndTimeUtils {

    /**
     * Takes the users listed in app_config.json; null when there is no config or no entries. The
     * entries' shape is not known (the config model keeps them as plain objects), so nothing is
     * taken from them here.
     */
    fun syncUsers(context: Context, users: List<Any>?) {
    }
}
