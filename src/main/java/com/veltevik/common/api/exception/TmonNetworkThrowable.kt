/*
 * Carries a failed request's URL, error code and message, and builds the throwable message from
 * all three.
 */
package com.veltevik.common.api.exception

class TmonNetworkThrowable(
    val url:String?,
    val errorCode:String?,
    val errorMessage:String?,
    cause:Throwable?
): Throwable(
    "[URL] : $url \n[CODE] : $errorCode \n[MESSAGE] : $errorMessage",
    cause
)
