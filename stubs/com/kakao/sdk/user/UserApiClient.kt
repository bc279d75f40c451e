// Stand-in for the Kakao SDK v2 user module; see KakaoSdk.kt.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.notServed
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User

/** Kakao login and the user's account: the KakaoTalk app is absent and Kakao's server unreachable. */
class UserApiClient {
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) = callback(null, notServed())

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) = callback(null, notServed())

    fun me(callback: (user: User?, error: Throwable?) -> Unit) = callback(null, notServed())

    fun accessTokenInfo(callback: (tokenInfo: AccessTokenInfo?, error: Throwable?) -> Unit) = callback(null, notServed())

    /** Nothing is signed in, so logging out has nothing to undo. */
    fun logout(callback: (error: Throwable?) -> Unit) = callback(null)

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
