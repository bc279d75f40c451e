package com.veltevik.mytmon.photoreview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pages of a review's photos in the photo viewer, one photo a page.
 */
class PhotoReviewImageViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
