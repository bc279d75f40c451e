/*
 * Glide transformation that returns BitmapUtils.blur of each incoming bitmap, using the current
 * radius and scale.
 */
package com.veltevik.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.veltevik.util.BitmapUtils
import java.security.MessageDigest

class BlurTransform(var radius: Int = 30, var scale: Float = 1.0f) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return BitmapUtils.blur(toTransform, radius, scale)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both values are appended to the cache key with no separator, so radius 30 and scale 1.0
        // append 301.0 to the name.
        messageDigest.update("com.veltevik.glide.BlurTransform$radius$scale".toByteArray(Key.CHARSET))
    }

    companion object
}
