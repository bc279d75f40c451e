package com.veltevik.live.utils

import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/** One stored value, read and written at once or on a background thread. */
interface SimpleRepository<T> {
    fun readAsync(): Single<T>

    @Throws(IOException::class)
    fun read(): T

    fun write(data: T)

    fun writeAsync(data: T): Completable
}
