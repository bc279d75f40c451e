/*
 * Fixes the HTTP method to DELETE on top of GetApi.
 */
package com.veltevik.common.api.base

import com.veltevik.api.config.ApiType

abstract class DeleteApi<T>(apiType: ApiType) : GetApi<T>(apiType) {

    override fun getMethod(): Int {
        return Method.DELETE
    }

}
