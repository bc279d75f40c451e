package com.veltevik.home.recommend.data.common

/**
 * Stands for a failed call in a list of answers, with the HTTP error code of the request.
 */
class CommonApiErrorData(var volleyHttpRequestErrorCode: Int = 0) : CommonApiHeaderData()
