package com.selrira.utils

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback

/**
 * The web view's pending file chooser: one shared instance holds the callback that receives the
 * chosen files.
 */
class FileChooserState(private val context: Context) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>) {
        filePathCallback = callback
    }

    companion object {
        private var instance: FileChooserState? = null

        fun getInstance(): FileChooserState? = instance

        fun setInstance(state: FileChooserState) {
            instance = state
        }
    }
}
