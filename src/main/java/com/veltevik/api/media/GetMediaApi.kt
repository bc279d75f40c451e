package com.veltevik.api.media

import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi

/** A gateway GET about one media item; subclasses put mediaNo into their scope. */
abstract class GetMediaApi<T> : GetApi<T>(ApiType.GATEWAY) {
    var mediaNo: Int = 0
}
