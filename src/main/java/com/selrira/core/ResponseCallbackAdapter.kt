/*
 * Turns a Retrofit callback into one lambda, which gets the response and true when any response
 * arrives, or null and false on failure.
 */
package com.selrira.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallbackAdapter<T>(private val callBack: (Response<T>?, Boolean) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>?) {
        callBack(response, true)
    }

    override fun onFailure(call: Call<T>, throwable: Throwable?) {
        callBack(null, false)
    }
}
