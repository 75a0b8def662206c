/*
 * Wraps one private SharedPreferences file named after the package. init must run before any other
 * call except isInitialized, or the lateinit access throws. Writes use commit, so they finish
 * synchronously before returning. Missing keys read as "" or false.
 */
package com.selrira.utils

import android.content.Context
import android.content.SharedPreferences

object PreferencesStore {
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Calling init again replaces the held instance with the file for the new context's package.
     */
    fun init(context: Context) {
        sharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun isInitialized(): Boolean {
        return ::sharedPreferences.isInitialized
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit()?.putString(key, value)?.commit()
    }

    fun getString(key: String): String {
        return sharedPreferences.getString(key, "").orEmpty()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit()?.putBoolean(key, value)?.commit()
    }

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun clear() {
        sharedPreferences.edit()?.clear()?.commit()
    }
}
