package com.veltevik.api.login

import android.os.Bundle
import com.android.volley.VolleyError
import com.veltevik.api.GetAutoLoginApi
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.login.data.LoginResponse
import com.veltevik.preferences.UserPreference

/**
 * Signs the member in again from the stored id and auto-login token, one attempt at a time.
 * Success stores the login and posts LOGIN; failure clears it and posts LOGOUT.
 */
class AutoLoginManager private constructor() {

    /** Thrown when an attempt is asked for while one is running. */
    class BusyLoginException : RuntimeException("auto-login is in progress")

    @Volatile
    private var busy = false

    /** Forgets a running attempt, so the next one may start. */
    fun initState() {
        busy = false
    }

    @JvmOverloads
    fun tryAutoLogin(
        tag: Any? = null,
        autoLoginListener: GetAutoLoginApi.OnAutoLoginListener? = null,
        listener: OnResponseListener<LoginResponse>? = null
    ) {
        if (busy) throw BusyLoginException()
        busy = true
        val userId = UserPreference.getUserId()
        val api = GetAutoLoginApi(userId, UserPreference.getPassword())
        api.setOnResponseListener(object : OnResponseListener<LoginResponse> {
            override fun onResponse(response: LoginResponse) {
                busy = false
                UserPreference.login(userId, response, true)
                BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGIN.code, response))
                autoLoginListener?.onAutoLogin(Bundle().apply { putString("userId", userId) })
                listener?.onResponse(response)
            }

            override fun onErrorResponse(error: VolleyError?) {
                busy = false
                UserPreference.logout()
                BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGOUT.code))
                autoLoginListener?.onAutoLogin(null)
                listener?.onErrorResponse(error)
            }
        })
        api.send(tag)
    }

    /** Signs in again from the stored credentials once the fingerprint has been accepted. */
    fun tryFingerprintLogin(listener: OnResponseListener<LoginResponse>) = tryAutoLogin(null, null, listener)

    companion object {
        private val instance = AutoLoginManager()

        @JvmStatic
        fun getInstance(): AutoLoginManager = instance
    }
}
