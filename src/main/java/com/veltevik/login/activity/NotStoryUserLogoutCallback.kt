/*
 * Serves as the logging-only logout callback after the not-a-Story-user error. It stays silent
 * when logout succeeds.
 */
package com.veltevik.login.activity

import com.veltevik.tmoncommon.util.Log

object NotStoryUserLogoutCallback : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            if (Log.DEBUG)
                Log.e("error : $error")
        }
    }
}
