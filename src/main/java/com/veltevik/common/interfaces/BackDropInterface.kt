/*
 * Contract for receiving a new backdrop state as an Int.
 */
package com.veltevik.common.interfaces

interface BackDropInterface {
    fun setBackDropState(newState: Int)
}
