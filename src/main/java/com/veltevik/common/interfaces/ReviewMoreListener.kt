/*
 * Callback taking a visibility Int with optional deal and view.
 */
package com.veltevik.common.interfaces

import android.view.View

import com.veltevik.common.data.DealItem

interface ReviewMoreListener {
    fun setThumbnailMoreVisible(visibility:Int, deal: DealItem?, view: View?)
}
