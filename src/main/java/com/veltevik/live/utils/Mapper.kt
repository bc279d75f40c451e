package com.veltevik.live.utils

/** Turns a server model into the model a screen shows. */
interface Mapper<F, T> {
    fun map(from: F): T

    /** With extra arguments (a flag, a list index, ...) that a mapper may read; by default they are ignored. */
    fun map(from: F, vararg args: Any): T = map(from)
}
