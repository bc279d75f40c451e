/*
 * The state of a Resource: loaded, failed or still loading.
 */
package com.veltevik.mytmon.data

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
