/*
 * Handles WebView downloads by passing any URL ending in .pdf to an external viewer through an
 * ACTION_VIEW intent. Other downloads are ignored, and a missing viewer only prints the stack
 * trace.
 */
package com.selrira.viewmodels

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

class PdfDownloadListener(private val context: Context) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url!!.endsWith(".pdf")) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
