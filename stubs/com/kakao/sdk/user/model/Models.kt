// Stand-in for the Kakao SDK v2 user models; see KakaoSdk.kt.
package com.kakao.sdk.user.model

class User(val id: Long, val kakaoAccount: Account?)

class Account(val profile: Profile?)

class Profile(val nickname: String?)

/** expiresIn is in seconds. */
class AccessTokenInfo(val id: Long, val expiresIn: Long)
