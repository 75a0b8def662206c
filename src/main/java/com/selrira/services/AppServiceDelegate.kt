package com.selrira.services

import androidx.core.content.ContextCompat
import com.selrira.R
import com.selrira.models.apiresponsemodel.ApiResponse
import com.selrira.utils.SessionState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The add-device API: asks the server for a one-time activation code for the logged-in user, which
 * a second device scans as a QR code. The tree names no path for it; the request is
 * POST device/verify?tenantId=…&userId=… under the base_url setting.
 */
object AppServiceDelegate {

    /** Replaces R.string.base_url when set (tests point it at the local stand-in). */
    var baseUrl: String? = null

    interface AddDeviceApi {
        @POST("device/verify")
        fun verifyDevice(@Query("tenantId") tenantId: String, @Query("userId") userId: String): Call<ApiResponse>
    }

    /**
     * Calls back (response, true) on any HTTP answer and (null, false) when no answer came, on the
     * main thread as retrofit does on a device.
     */
    fun verifyDevice(callback: (Response<ApiResponse>?, Boolean) -> Unit) {
        val user = SessionState.getLoggedInUser()
        Retrofit.Builder()
            .baseUrl(baseUrl ?: SessionState.getStringResource(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(SessionState.applicationContext))
            .build()
            .create(AddDeviceApi::class.java)
            .verifyDevice(user.tenantId, user.userId)
            .enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) = callback(response, true)

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) = callback(null, false)
            })
    }
}
