// Stand-in for the Kakao SDK v2 auth model; see KakaoSdk.kt.
package com.kakao.sdk.auth.model

import java.util.Date

class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date?,
    val refreshToken: String?
)
