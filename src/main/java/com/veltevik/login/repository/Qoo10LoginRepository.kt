/*
 * Runs login-related requests without suspending. Each method builds an API request, sends it with
 * this repository, and reports the outcome only by posting a Resource to one of four LiveData
 * fields that callers observe. postValue hands the update to the main thread, so callbacks may
 * post from any thread, and if several posts land before it runs, observers see only the last. The
 * fields are shared across calls, so a newer request of the same kind replaces the earlier result.
 * Error results carry a short category string such as "network", "server" or "data".
 */
package com.veltevik.login.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.api.GetTokenCheckApi
import com.veltevik.api.PostCaptchaKeyApi
import com.veltevik.api.PostLoginApi
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.login.data.LoginResponse
import com.veltevik.login.data.MemberProvideAgreeUrl
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.Captcha
import com.veltevik.type.TokenCheckResponse

class Qoo10LoginRepository : ApiDsl {
    /**
     * Holds the result of loginTokenCheck. A success may carry null data.
     */
    val loginTokenLiveData = MutableLiveData<Resource<*>>()
    val loginLiveData = MutableLiveData<Resource<*>>()
    val captchaLiveData = MutableLiveData<Resource<*>>()
    val memberProvideUrlLiveData = MutableLiveData<Resource<*>>()

    /**
     * 로그인 캡차 호출
     */
    fun getCaptcha(captchaMode: String) {
        // captchaMode is passed as given, without the upper-casing that LoginRepositoryImpl
        // applies.
        PostCaptchaKeyApi(captchaMode).run {
            setOnResponseListener(object : OnResponseListener<Captcha?> {
                override fun onResponse(response: Captcha?) {
                    // A null captcha is dropped: nothing is posted, so observers of
                    // captchaLiveData keep the value they last had.
                    if (response == null) return
                    captchaLiveData.postValue(Resource(Status.SUCCESS, response, null, Captcha::class))
                }

                override fun onErrorResponse(error: VolleyError) {
                    Log.d("-------------[onErrorResponse]------------- " + error.message)
                    loginLiveData.postValue(Resource(Status.ERROR, error, "network", VolleyError::class))
                }
            })
            // Inside run, plain this is the API object, so the repository has to be named with the
            // qualified this@Qoo10LoginRepository.
            send(this@Qoo10LoginRepository)
        }
    }

    /**
     * 회원 정보 제공 동의 URL 조회
     */
    fun getMemberProvideAgreeUrl() {
        // The gateway response body is parsed by onParseResponse, which posts the result and also
        // returns the parsed object to getApi.
        getApi<MemberProvideAgreeUrl>(ApiType.GATEWAY) {
            scope = "memberapi/api/member-provide/agree/view"

            onParseResponse = { body, _ ->
                val agreeUrlData = Tmon.jsonMapper.readValue(body, MemberProvideAgreeUrl::class.java)
                if(agreeUrlData == null) {
                    // A body that parses to null is reported as ERROR with the "data" category and
                    // no payload.
                    memberProvideUrlLiveData.postValue(Resource(Status.ERROR,  null, "data", MemberProvideAgreeUrl::class))
                } else {
                    memberProvideUrlLiveData.postValue(Resource(Status.SUCCESS, agreeUrlData, null, MemberProvideAgreeUrl::class))
                }
                agreeUrlData
            }

            // Errors are split by type: NetworkDisconnectedError is tagged "network" with its own
            // class, and every other error is tagged "server" with VolleyError::class.
            onError = {
                if (it is NetworkDisconnectedError) {
                    memberProvideUrlLiveData.postValue(Resource(Status.ERROR,  it, "network", NetworkDisconnectedError::class))
                } else {
                    memberProvideUrlLiveData.postValue(Resource(Status.ERROR,  it, "server", VolleyError::class))
                }
            }
        }
    }

    /**
     * 일반 로그인
     */
    fun login(
        userId: String,
        password: CharArray,
        captchaType: String? = null,
        captchaKey: String? = null,
        captchaValue: String? = null,
    ) {
        PostLoginApi(
            userId,
            password
        ).run {
            // As in LoginRepositoryImpl.login, the caller's password array is overwritten with
            // spaces once the request object has been built from it.
            password.fill(' ')
            if (captchaType != null) {
                this.captchaType = captchaType
                this.captchaKey = captchaKey
                this.captchValue = captchaValue
            }
            setOnResponseListener(object : OnResponseListener<LoginResponse?> {
                override fun onResponse(response: LoginResponse?) {
                    Log.d("-------------[onResponse]-------------")
                    // A null reply or an empty token goes through onErrorResponse with the
                    // mismatch error. That error is then posted to loginLiveData as ERROR under
                    // the "network" category.
                    if (response == null || TextUtils.isEmpty(response.token)) {
                        onErrorResponse(createMismatchError())
                        return
                    }
                    loginLiveData.postValue(Resource(Status.SUCCESS, response, null, LoginResponse::class))
                }

                override fun onErrorResponse(error: VolleyError) {
                    Log.d("-------------[onErrorResponse]------------- " + error.message)
                    loginLiveData.postValue(Resource(Status.ERROR, error, "network", VolleyError::class))
                }

            })
            send(this@Qoo10LoginRepository)
        }
    }

    /**
     * 로그인 토큰 체크
     */
    fun loginTokenCheck() {
        GetTokenCheckApi().run {
            setOnResponseListener(object : OnResponseListener<TokenCheckResponse?> {
                override fun onResponse(response: TokenCheckResponse?) {
                    Log.d("-------------[onResponse]-------------")
                    // Success posts the response as received, even a null one, so observers must
                    // handle null data under Status.SUCCESS.
                    loginTokenLiveData
                        .postValue(Resource(Status.SUCCESS, response, null, TokenCheckResponse::class))
                }

                override fun onErrorResponse(error: VolleyError) {
                    Log.d("-------------[onErrorResponse]------------- " + error.message)
                    // Failure discards the error object and posts null data with the "network"
                    // category.
                    loginTokenLiveData
                        .postValue(Resource(Status.ERROR, null, "network", TokenCheckResponse::class))
                }
            })
            send(this@Qoo10LoginRepository)
        }
    }

    /**
     * Same mismatch error as in LoginRepositoryImpl, used by login when a reply has no token.
     */
    fun createMismatchError(): VolleyError {
        return TmonVolleyError(
            201,
            "아이디 또는 비밀번호가 일치하지 않습니다.",
            null
        )
    }
}
