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

        // These carry T's class as type: their readers tell results apart by it (res.type == StoreInfoData::class).
        inline fun <reified T> createSuccess(data: T?): Resource<T> = Resource(Status.SUCCESS, data, type = T::class)

        inline fun <reified T> createError(message: String?): Resource<T> = Resource(Status.ERROR, message = message, type = T::class)

        inline fun <reified T> createLoading(): Resource<T> = Resource(Status.LOADING, type = T::class)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)
    }
}
