/*
 * Opens a URL from string resources when its view is clicked. urlIndex 1 opens the contract URL,
 * and 0 or any other index opens the website URL.
 */
package com.selrira.viewmodels

import android.content.Context
import android.view.View
import com.selrira.R
import com.selrira.utils.openUrl
import com.selrira.utils.SessionState

class UrlClickListener(private val context: Context, private val urlIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (urlIndex) {
            0 ->
                context.openUrl(SessionState.getStringResource(R.string.visit_website_url));
            1 ->
                context.openUrl(SessionState.getStringResource(R.string.contract_url));
            else ->
                context.openUrl(SessionState.getStringResource(R.string.visit_website_url));
            // visit website by default
        }
    }
}
