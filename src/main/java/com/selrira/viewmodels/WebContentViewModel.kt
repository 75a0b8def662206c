/*
 * Returns a bundled asset URL built from htmlFileName when isHtmlFile holds, otherwise url.
 */
package com.selrira.viewmodels

class WebContentViewModel(
    private val isHtmlFile: Boolean,
    private val htmlFileName: String,
    private val url: String
) :
    BaseViewModel() {
    fun getContentUrl(): String {
        return if (isHtmlFile) "file:///android_asset/" + htmlFileName else url
    }
}
