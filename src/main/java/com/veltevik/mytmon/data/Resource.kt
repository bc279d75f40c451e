package com.veltevik.mytmon.data

import kotlin.reflect.KClass

/**
 * A load result posted to LiveData: its status, the data on success, the error kind ("network",
 * "server", "data"...) on failure, and the class of the data it carries.
 */
class Resource<T>(
    val status: Status,
    val data: T? = null,
    val message: String? = null,
    val type: KClass<*>? = null
) {
    companion object {
        @JvmStatic
        fun <T> newResource(status: Status, data: T?, message: String? = null): Resource<T> = Resource(status, data, message)

        @JvmStatic
        fun <T> createSuccess(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> createError(message: String?): Resource<T> = Resource(Status.ERROR, message = message)

        @JvmStatic
        fun <T> createLoading(): Resource<T> = Resource(Status.LOADING)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)
    }
}
