package com.veltevik.mytmon.photoreview

import android.content.Context
import android.util.AttributeSet
import com.veltevik.view.AsyncImageView

/**
 * One photo of a review in the photo viewer, loaded from its url.
 */
class PhotoReviewImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AsyncImageView(context, attrs)
