// Stand-in for the Kakao SDK v2 (com.kakao.sdk: common, auth, user, story, link, template), which no
// registry here serves. Kakao's sign-in, story and link services and the KakaoTalk app can't be had
// on this machine: login and every request answer with a ClientError (NotSupported), no token is
// stored, and the KakaoTalk app counts as not installed. Only the members the app calls are here.
@file:JvmName("KakaoSdkStandIn")
package com.kakao.sdk.common.model

/** An error the SDK hands to a callback. */
sealed class KakaoSdkError(message: String?) : RuntimeException(message)

/** Causes of an error the client itself reports. */
enum class ClientErrorCause { NotSupported }

class ClientError(val reason: ClientErrorCause, message: String? = reason.name) : KakaoSdkError(message)

/** An error of Kakao's login server with its HTTP status. */
class AuthError(val statusCode: Int, message: String?) : KakaoSdkError(message) {
    fun isInvalidTokenError(): Boolean = statusCode == 401
}

/** Causes of an error of Kakao's API server. */
enum class ApiErrorCause { InvalidToken, NotRegisteredUser, NotStoryUser, Unknown }

class ApiError(val statusCode: Int, val reason: ApiErrorCause, message: String?) : KakaoSdkError(message)

internal fun notServed(): Throwable = ClientError(ClientErrorCause.NotSupported, "Kakao services are not served on this machine")
