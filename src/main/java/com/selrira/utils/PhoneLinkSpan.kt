/*
 * A clickable text span that opens the dialer with link as a tel: number; if no app handles
 * dialing, the stack trace is printed and nothing else happens.
 */
package com.selrira.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class PhoneLinkSpan(private val link: String, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$link")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
