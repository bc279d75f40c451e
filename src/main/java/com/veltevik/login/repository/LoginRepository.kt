/*
 * Declares the suspending login operations a repository must offer: fetching a captcha, id and
 * password login, social login, and linking a social account result. Each returns a nullable
 * Resource.
 */
package com.veltevik.login.repository

import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.mytmon.data.Resource

interface LoginRepository {
    suspend fun getCaptcha(captchaMode: String): Resource<*>?

    suspend fun login(
        userId: String,
        password: CharArray,
        isAutoLogin: Boolean,
        captchaType: String? = null,
        captchaKey: String? = null,
        captchaValue: String? = null,
    ): Resource<*>?

    suspend fun loginCompleted(snsResult: SnsResult<*>): Resource<*>?

    suspend fun socialLogin(type: SnsResult<*>, isAutoLogin: Boolean): Resource<*>?
}
