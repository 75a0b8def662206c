/*
 * A content provider that serves no data; its onCreate looks up this package's launch intent, adds
 * two flags, and passes the intent with the context to NativeInterface.initJni. Every entry point
 * shown, plus the instance and companion initializers, ends the process with System.exit(-1)
 * whenever Debug.isDebuggerConnected reports an attached debugger. The data methods return null or
 * 0, getType answers with the shared companion field mimeType, and the companion initializer fills
 * paramName by transforming two fixed strings character by character.
 */
package com.selrira.hardeningbridge

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Debug

class HardeningBridgeInitProvider : ContentProvider() {
    init {
        if (Debug.isDebuggerConnected()) System.exit(-1)
    }

    override fun onCreate(): Boolean {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        val nativeInterface = NativeInterface()
        // Without a context there is nothing to launch, so creation still reports success instead
        // of failing the provider.
        val context = getContext() ?: return true
        val launchIntent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and in
        // that case initJni is never called.
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Both flags travel with the intent into initJni; Android requires NEW_TASK to start
            // an activity from a non-activity Context such as a provider's.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            nativeInterface.initJni(context, launchIntent)
        }
        return true
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        return 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        return 0
    }

    override fun getType(uri: Uri): String? {
        if (Debug.isDebuggerConnected()) System.exit(-1)
        // The same shared companion value is returned for every uri.
        return mimeType
    }

    companion object {
        @JvmField
        var mimeType = ""

        @JvmField
        var paramName = ""

        init {
            // decodes the string character by character with the key string
            val encodedStr = "\uff86\uff8bP"
            val keyChars = "\ufffd\ufffd1\ufffd\ufffd3\ufffd"
            var ret = ""
            var i = 0
            while (i < encodedStr.length) {
                // For index i the character code gets 2 shl i added (2, 4, 8 for i = 0, 1, 2), and
                // the sum is XORed with the key character at the same index, so keyChars must be
                // at least as long as encodedStr or indexing throws.
                ret += (encodedStr[i].code + 2.shl(i) xor keyChars[i].code).toChar()
                i++
            }
            // Written once, when the companion object is first initialized.
            paramName = ret
            if (Debug.isDebuggerConnected()) System.exit(-1)
        }
    }
}
