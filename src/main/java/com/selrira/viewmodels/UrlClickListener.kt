package com.selrira.viewmodels

import android.content.Context
import android.view.View
import com.selrira.R
import com.selrira.utils.Extensions
import com.selrira.utils.SessionState

class UrlClickListener(private val context: Context, private val urlIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 opens the website URL and 1 opens the contract URL. Any other index falls back
        // to the website URL.
        when (urlIndex) {
            0 ->
                Extensions.openUrl(context, SessionState.getStringResource(R.string.visit_website_url));
            1 ->
                Extensions.openUrl(context, SessionState.getStringResource(R.string.contract_url));
            else ->
                Extensions.openUrl(context, SessionState.getStringResource(R.string.visit_website_url));
            // visit website by default
        }
    }
}
