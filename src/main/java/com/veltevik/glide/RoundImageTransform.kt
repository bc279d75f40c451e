/*
 * Crops a bitmap to a circle at the requested output size for Glide. Every instance shares one
 * cache key, equality and hash, so Glide treats them all as the same transformation.
 */
package com.veltevik.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Shows an image as a circle (profile pictures, push thumbnails).
 */
class RoundImageTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The fixed class name is the disk cache key, so changing this string misses images
        // already cached under it.
        messageDigest.update("com.veltevik.glide.RoundImageTransform".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundImageTransform

    override fun hashCode(): Int = "com.veltevik.glide.RoundImageTransform".hashCode()
}
