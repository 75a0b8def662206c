/*
 * Loads files bundled in the app's assets, either the fixed SDK config as raw bytes or any named
 * asset as UTF-8 text. Both methods catch every exception, log it and fall back to an empty
 * result, so a caller cannot tell a missing or unreadable file from an empty one.
 */
package com.selrira.utils

import android.content.Context
import logging.Logger
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

internal object AssetReader {

    private val tag: String = "AssertReaderUtil"

    fun readSdkConfig(context: Context): ByteArray {
        // Stays empty unless the whole read completes, so any failure yields a zero-length array.
        var ba: ByteArray = ByteArray(0)
        try {
            val file = "sdk_config.xml"
            if (file.isNotEmpty() && !file.isBlank()) {
                val input: InputStream = context.assets.open(file)
                val size: Int = input.available()
                Logger.debug(tag)
                val buffer: ByteArray = ByteArray(size)
                input.read(buffer)
                input.close()
                ba = buffer
            }
        } catch (e: Exception) {
            // Exceptions without a message are dropped without logging.
            val msg = e.message
            if (msg != null) {
                Logger.error("$tag: $msg")
            }
        }
        return ba
    }

    fun readAssetText(context: Context, fileName: String): String {
        var out: String = ""
        try {
            // An empty or blank name returns an empty string without opening any asset.
            if (fileName.isNotEmpty() && !fileName.isBlank()) {
                val input: InputStream = context.assets.open(fileName)
                BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use {
                    out = it.readText()
                    Logger.debug(tag)
                }
            }
        } catch (e: Exception) {
            // The text is assigned only after readText finishes, so a failure returns an empty
            // string rather than partial text.
            Logger.error(e.toString())
        }
        return out
    }
}
