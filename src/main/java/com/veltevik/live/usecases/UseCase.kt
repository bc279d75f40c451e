package com.veltevik.live.usecases

/** One action of a screen, run with its parameters. */
interface UseCase<P, R> {
    fun execute(params: P? = null): R
}
