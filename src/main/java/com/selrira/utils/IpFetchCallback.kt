package com.selrira.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class IpFetchCallback : Callback {

    /**
     * A failed fetch leaves the stored IP unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        // Failures are ignored
    }

    override fun onResponse(call: Call, response: Response) {
        // Decoded with the content type's charset (UTF-8 by default); the body is closed afterwards
        val ipString: String = response.body!!.string()
        // Trimmed so a trailing newline or spaces are not stored.
        NetworkUtil.setIp(ipString.trim())
    }
}
