package com.veltevik.main.eventpage.interfaces

import com.veltevik.main.eventpage.model.Promotion

/**
 * Told by a promotion page whether its image loaded, so the pager can drop pages that failed.
 */
interface ImageLoadCompletedListener {
    fun onImageLoadCompleted()

    fun onImageLoadFailed(promotion: Promotion)
}
