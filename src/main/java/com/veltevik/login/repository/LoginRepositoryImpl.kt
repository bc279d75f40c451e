/*
 * Implements LoginRepository by wrapping each callback-based API request in
 * suspendCancellableCoroutine, so callers await one Resource per request. Each method builds its
 * request object, attaches an OnResponseListener whose callbacks resume the continuation once,
 * then calls send with this repository. Successes resume with Status.SUCCESS and a class tag for
 * the payload. Volley errors resume with Status.ERROR instead of throwing, while a null error or a
 * null captcha cancels the waiting coroutine. Login and social login treat a missing or empty
 * token as a failed credential check through createMismatchError.
 */
package com.veltevik.login.repository

import android.text.TextUtils
import com.android.volley.VolleyError
import com.veltevik.api.PostCaptchaKeyApi
import com.veltevik.api.PostLinkSnsApi
import com.veltevik.api.PostLoginApi
import com.veltevik.api.PostSocialLoginApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.login.data.LoginResponse
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.Captcha
import com.veltevik.type.LinkSnsResponse
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginRepositoryImpl : LoginRepository {
    /**
     * 로그인 캡차 호출
     */
    override suspend fun getCaptcha(captchaMode: String): Resource<*>? =
        suspendCancellableCoroutine { continuation ->
            PostCaptchaKeyApi(captchaMode.uppercase(Locale.getDefault()))
                .setOnResponseListener(object : OnResponseListener<Captcha?> {
                    override fun onResponse(response: Captcha?) {
                        Log.d("-------------[onResponse]-------------")
                        if (response == null) {
                            // Cancelling instead of resuming means the caller's await ends with a
                            // CancellationException, so a null captcha never reaches the caller as
                            // a Resource.
                            continuation.cancel(null)
                            return
                        }
                        // The Resource carries the captcha as data, has no message and is tagged
                        // with Captcha::class.
                        continuation.resume(Resource(Status.SUCCESS, response, null, Captcha::class))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        Log.d("-------------[onErrorResponse]------------- " + error?.message)
                        // A non-null error becomes a normal ERROR result that holds the error and
                        // its message. Only a null error cancels the coroutine, with that null
                        // passed as the cause.
                        error?.let {
                            val message = it.message
                            continuation.resume(Resource(Status.ERROR, it, message, VolleyError::class))
                        } ?: continuation.cancel(error)
                    }
                }).send(this)
        }

    /**
     * 일반 로그인
     */
    override suspend fun login(
        userId: String,
        password: CharArray,
        isAutoLogin: Boolean,
        captchaType: String?,
        captchaKey: String?,
        captchaValue: String?
    ): Resource<*>? = suspendCancellableCoroutine { continuation ->
        val loginApi = PostLoginApi(
            userId,
            password
        )
        // Blanks the caller's array with spaces right after it is handed to PostLoginApi. The
        // caller must not read or reuse that array after calling login.
        password.fill(' ')
        // Captcha fields are set only when a type is given. Key and value are assigned as they
        // are, so they may still be null.
        if (captchaType != null) {
            loginApi.captchaType = captchaType
            loginApi.captchaKey = captchaKey
            loginApi.captchValue = captchaValue
        }
        loginApi
            .setOnResponseListener(object : OnResponseListener<LoginResponse?> {
                override fun onResponse(response: LoginResponse?) {
                    Log.d("-------------[onResponse]-------------")
                    // A reply without a token counts as a credential failure. It goes through
                    // onErrorResponse with the mismatch error, so the caller gets Status.ERROR,
                    // not SUCCESS.
                    if (response == null || TextUtils.isEmpty(response.token)) {
                        onErrorResponse(createMismatchError())
                        // The return keeps this callback from also resuming with SUCCESS, since
                        // resuming the same continuation a second time throws.
                        return
                    }
                    continuation.resume(
                        Resource(Status.SUCCESS, response, null, LoginResponse::class)
                    )
                }

                override fun onErrorResponse(error: VolleyError?) {
                    Log.d("-------------[onErrorResponse]------------- " + error?.message)
                    // Same rule as the captcha call: a non-null error resumes as ERROR, and a null
                    // error cancels.
                    error?.let {
                        val message = it.message
                        continuation.resume(Resource(Status.ERROR, it, message, VolleyError::class))
                    } ?: continuation.cancel(error)
                }
            }).send(this)
    }

    /**
     * 소셜 로그인 연동
     */
    override suspend fun loginCompleted(
        snsResult: SnsResult<*>
    ): Resource<*>? =
        suspendCancellableCoroutine { continuation ->
            val linkedSnsResponses = PostLinkSnsApi(snsResult)

            // Unlike the other calls, failures here drop the error object: any non-null error
            // resumes with null data and the fixed message "network". A success passes the
            // response through even when it is null.
            linkedSnsResponses.setOnResponseListener(object : OnResponseListener<LinkSnsResponse?> {
                override fun onErrorResponse(error: VolleyError?) {
                    Log.d("-------------[onErrorResponse]------------- " + error?.message)
                    error?.let {
                        continuation.resume(Resource(Status.ERROR, null, "network", LinkSnsResponse::class))
                    } ?: continuation.cancel(null)
                }

                override fun onResponse(linkSnsResponse: LinkSnsResponse?) {
                    Log.d("-------------[onResponse]-------------")
                    continuation.resume(Resource(Status.SUCCESS, linkSnsResponse, null, LinkSnsResponse::class))
                }
            }).send(this)
        }

    /**
     * 소셜 로그인
     */
    override suspend fun socialLogin(type: SnsResult<*>, isAutoLogin: Boolean): Resource<*>? =
        suspendCancellableCoroutine { continuation ->
            val socialLoginApi = PostSocialLoginApi(type, isAutoLogin)
            socialLoginApi
                .setOnResponseListener(object : OnResponseListener<LoginResponse?> {
                    override fun onResponse(response: LoginResponse?) {
                        Log.d("-------------[onResponse]-------------")
                        // Same token rule as login: a null response or an empty token is turned
                        // into the mismatch error, so social sign-in failures reach the caller as
                        // Status.ERROR.
                        if (response == null || TextUtils.isEmpty(response.token)) {
                            onErrorResponse(createMismatchError())
                            return
                        }
                        continuation.resume(Resource(Status.SUCCESS, response, null, LoginResponse::class))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        Log.d("-------------[onErrorResponse]------------- " + error?.message)
                        error?.let {
                            val message = it.message
                            continuation.resume(
                                Resource(Status.ERROR, it, message, VolleyError::class)
                            )
                        } ?: continuation.cancel(error)
                    }
                }).send(this)
        }

    /**
     * Builds the error used when a login reply has no token. The code 201 and the message (ID or
     * password does not match) go to TmonVolleyError unchanged, and each call makes a new
     * instance.
     */
    fun createMismatchError(): VolleyError {
        return TmonVolleyError(
            201,
            "아이디 또는 비밀번호가 일치하지 않습니다.",
            null
        )
    }
}
