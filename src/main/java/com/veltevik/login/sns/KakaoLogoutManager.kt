/*
 * Gets the Kakao user id needed for a logout or unlink step and then reports the logout as done.
 * startGetSnsId uses the stored token when it is still valid and otherwise hands over to
 * sessionClosed. sessionOpened asks for the user and passes the id to successGetSnsId.
 * refreshSession and the private account login both sign in again and then return to
 * sessionOpened. startSnsLogout makes no SDK call.
 */
package com.veltevik.login.sns

import android.app.Activity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.UserApiClient
import com.veltevik.R
import com.veltevik.type.SnsListResponse
import java.util.Date

class KakaoLogoutManager(activity: Activity, snsLinkList: SnsListResponse.SnsLinkList?) : SnsLogoutManager(activity, AbsSnsData.Type.KAKAO, snsLinkList){

    /**
     * Uses the same token check as the login manager: a non-empty token with an unexpired expiry
     * time.
     */
    override fun startGetSnsId() {
        if (hasValidToken()){
            sessionOpened()
        } else {
            sessionClosed()
        }
    }

    /**
     * Prefers KakaoTalk login when the app is available and falls back to account login otherwise.
     * A successful token leads back to sessionOpened.
     */
    override fun refreshSession() {
        // 카카오톡 로그인과 카카오 계정 로그인에 같은 콜백을 사용
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (error != null) {
                onSnsLogoutFailed(
                    mActivity.getString(
                        R.string.sns_common_logout_fail_msg,
                        type.typeKr
                    )
                )
            } else if (token != null) {
                sessionOpened()
            }
        }

        UserApiClient.instance.run {
            if (isKakaoTalkLoginAvailable(mActivity)) {
                loginWithKakaoTalk(mActivity, callback = callback)
            } else {
                loginWithKakaoAccount(mActivity, callback = callback)
            }
        }
    }

    /**
     * Used only after an invalid-token error in sessionOpened. Success repeats sessionOpened.
     */
    private fun loginWithKakaoAccount() {
        UserApiClient.instance.loginWithKakaoAccount(mActivity) { token, error ->
            if (error != null) {
                onSnsLogoutFailed(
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
     * Only the user id is requested here; no token info is needed for logout.
     */
    override fun sessionOpened() {
        UserApiClient.instance.run {

            me { user, error ->
                if (error != null) {
                    val clientError = (error as? AuthError)

                    // 토큰이 만료 되었을 경우
                    if (clientError?.isInvalidTokenError() == true) {
                        loginWithKakaoAccount()
                    } else {
                        onSnsLogoutFailed(
                            mActivity.getString(
                                R.string.sns_common_logout_fail_msg,
                                type.typeKr
                            )
                        )
                    }
                } else if (user != null) {
                    val id = user.id.toString()
                    successGetSnsId(id)
                }
            }
        }
    }

    /**
     * Reports success with the manager's type right away, with no logout or unlink request to
     * Kakao.
     */
    override fun startSnsLogout() {
        onSnsLogoutSuccess(type)
    }

    /**
     * A missing token, an empty access token or a missing expiry time all return false.
     */
    private fun hasValidToken(): Boolean {
        val oAuthToken: OAuthToken? = TokenManager().getToken()
        val oAuthTokenValid = !oAuthToken?.accessToken.isNullOrEmpty()
        val expired = oAuthToken?.accessTokenExpiresAt?.let {
            Date().after(it)
        } ?: true

        return oAuthTokenValid && !expired
    }
}
