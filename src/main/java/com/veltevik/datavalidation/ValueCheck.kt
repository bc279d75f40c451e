package com.veltevik.datavalidation

/**
 * Marks a response type whose fields must all come back from the server; ValueCheckManager
 * reports a response of this type that lacks one.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ValueCheck
