/*
 * Runs Kakao login for the SNS login flow and reports the user id, nickname, tokens and an expiry
 * time through onSnsLoginSuccess. startLogin checks the token stored by TokenManager: a usable
 * token goes straight to sessionOpened, otherwise sessionClosed runs an interactive login first.
 * sessionOpened starts two separate requests, one for the user and one for the access token info.
 * Each request stores its result in the shared userProfile or accessTokenInfo field, and
 * notifyLoginSuccess builds the result only once both are present. Every failure path reports
 * through onSnsLoginFailed with the same formatted message.
 */
package com.veltevik.login.sns

import android.app.Activity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.Account
import com.veltevik.R
import com.veltevik.login.sns.callback.KaKaoSnsResult
import com.veltevik.login.sns.callback.SnsLoginCallback
import java.util.Date

/**
 * 카카오 로그인을 수행하기 위한 클래스
 */
class KakaoLoginManager(activity: Activity) : SnsLoginManager(activity, AbsSnsData.Type.KAKAO) {

    /**
     * Set by the user request in sessionOpened; stays null until that request succeeds.
     */
    private var userProfile: UserProfile? = null
    /**
     * Set by the access token info request in sessionOpened; notifyLoginSuccess needs it to
     * compute the expiry time.
     */
    private var accessTokenInfo: AccessTokenInfo? = null

    /**
     * The base call runs first, before any SDK request is made here.
     */
    override fun startLogin(snsLoginCallback: SnsLoginCallback) {
        super.startLogin(snsLoginCallback)

        if (hasValidToken()) {
            sessionOpened()
        } else {
            sessionClosed()
        }
    }

    /**
     * Called by both request callbacks in sessionOpened, so it runs at least twice per login. A
     * call reports success only when the profile, the token info and the stored token are all
     * present. Whichever call finds all three builds the result. The expiry time is an absolute
     * time in milliseconds: with expiresIn = 3600 it is now + 3,600,000.
     */
    @Synchronized
    private fun notifyLoginSuccess() {
        // Reads the fields into locals once so the null checks and the build use the same values.
        val userProfile = this.userProfile
        val accessTokenInfo = this.accessTokenInfo
        val oAuthToken: OAuthToken? = TokenManager().getToken()

        if (userProfile != null && accessTokenInfo != null && oAuthToken != null) {
            onSnsLoginSuccess(
                KaKaoSnsResult.build(
                    userProfile.id,
                    userProfile.nickName,
                    oAuthToken.accessToken,
                    oAuthToken.refreshToken,
                    System.currentTimeMillis() + accessTokenInfo.expiresIn * 1000
                )
            )
        }
    }

    /**
     * 사용자 정보의 닉네임 추출하는 용도
     */
    private fun extractNickname(account: Account?): String {
        // Any missing level (account, profile or nickname) gives an empty string rather than null.
        if (account == null) return ""
        val profile = account.profile ?: return ""
        return profile.nickname ?: ""
    }

    /**
     * A token counts as valid only when its access token is non-empty and it has an expiry time
     * that has not yet passed. A missing expiry time is treated as expired, so the interactive
     * login runs.
     */
    private fun hasValidToken(): Boolean {
        val oAuthToken: OAuthToken? = TokenManager().getToken()
        val oAuthTokenValid = !oAuthToken?.accessToken.isNullOrEmpty()
        val expired = oAuthToken?.accessTokenExpiresAt?.let {
            Date().after(it)
        } ?: true

        return oAuthTokenValid && !expired
    }

    /**
     * Uses KakaoTalk login when the app is available on the device and falls back to account login
     * otherwise.
     */
    override fun sessionClosed() {
        hideProgress()

        UserApiClient.instance.run {
            if (isKakaoTalkLoginAvailable(mActivity)) {
                loginWithKakaoTalk(mActivity) { token, error ->
                    if (error != null) {
                        // An AuthError with statusCode 302 is retried as account login instead of
                        // being reported as a failure.
                        if (error is AuthError && error.statusCode == 302) {
                            startKakaoAccountLogin()
                        } else {
                            onSnsLoginFailed(
                                mActivity.getString(
                                    R.string.sns_common_login_fail_msg,
                                    type.typeKr
                                )
                            )
                        }
                    } else if (token != null) {
                        sessionOpened()
                    }
                }
            } else {
                startKakaoAccountLogin()
            }
        }
    }

    private fun startKakaoAccountLogin(){
        UserApiClient.instance.loginWithKakaoAccount(mActivity) { token, error ->
            if (error != null) {
                onSnsLoginFailed(
                    mActivity.getString(
                        R.string.sns_common_login_fail_msg,
                        type.typeKr
                    )
                )
            } else if (token != null) {
                sessionOpened()
            }
        }
    }


    /**
     * Clears both fields first so values from an earlier run cannot combine with a new one in
     * notifyLoginSuccess. The two requests are independent and may finish in either order.
     */
    override fun sessionOpened() {
        userProfile = null
        accessTokenInfo = null
        UserApiClient.instance.run {

            me { user, error ->
                if (error != null) {
                    val clientError = (error as? AuthError)

                    // 토큰이 만료 되었을 경우
                    if (clientError?.isInvalidTokenError() == true) {
                        startKakaoAccountLogin()
                    } else {
                        onSnsLoginFailed(
                            mActivity.getString(
                                R.string.sns_common_login_fail_msg,
                                type.typeKr
                            )
                        )
                    }
                } else if (user != null) {
                    val id = user.id.toString()
                    val nickname = extractNickname(user.kakaoAccount)
                    userProfile = UserProfile(id, nickname)
                    notifyLoginSuccess()
                }
            }

            accessTokenInfo { accessTokenInfo, error ->
                if (error != null) {
                    onSnsLoginFailed(
                        mActivity.getString(
                            R.string.sns_common_login_fail_msg,
                            type.typeKr
                        )
                    )

                } else if (accessTokenInfo != null) {
                    this@KakaoLoginManager.accessTokenInfo = accessTokenInfo
                    notifyLoginSuccess()
                }
            }
        }
    }

    /**
     * Holds the id as a string, converted from the numeric user id.
     */
    class UserProfile(var id: String, var nickName :String)
}
