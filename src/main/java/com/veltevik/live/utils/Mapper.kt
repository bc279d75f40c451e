package com.veltevik.live.utils

/** Turns a server model into the model a screen shows. */
interface Mapper<F, T> {
    fun map(from: F): T

    fun map(vararg from: F): List<T> = from.map { map(it) }
}
