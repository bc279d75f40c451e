// Stand-in for the Kakao SDK v2 auth module; see KakaoSdk.kt.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken

/** Keeps the token of the last Kakao login; none here, since no login succeeds. */
class TokenManager {
    fun getToken(): OAuthToken? = token

    companion object {
        private var token: OAuthToken? = null
    }
}
