package com.veltevik.util

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Bitmap work done off the screen: shrinking an image for upload, and blurring one for a backdrop.
 */
object BitmapUtils {

    /** Shrinks the bitmap so that its longer side is at most maxSize; a smaller one is returned as it is. */
    @JvmStatic
    fun resize(bitmap: Bitmap?, maxSize: Float): Bitmap? {
        bitmap ?: return null
        val longer = max(bitmap.width, bitmap.height)
        if (longer <= maxSize) {
            return bitmap
        }
        val ratio = maxSize / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).roundToInt().coerceAtLeast(1),
            (bitmap.height * ratio).roundToInt().coerceAtLeast(1), true)
    }

    /**
     * A new bitmap, first scaled by scale (0.5 halves it) and then blurred: three box passes of the
     * radius in pixels each way, close to a Gaussian blur. The input is left as it is.
     */
    @JvmStatic
    fun blur(bitmap: Bitmap, radius: Int, scale: Float): Bitmap {
        val width = (bitmap.width * scale).roundToInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).roundToInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val out = scaled.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) {
            return out
        }
        val pixels = IntArray(width * height)
        out.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, radius, true)
            boxBlur(buffer, pixels, width, height, radius, false)
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height)
        return out
    }

    /** One box pass along rows (horizontal) or columns, from src into dst, channel by channel. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val span = radius * 2 + 1
        for (line in 0 until lines) {
            val sums = IntArray(4)
            fun index(i: Int): Int {
                val at = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + at else at * width + line
            }
            for (i in -radius..radius) add(sums, src[index(i)], 1)
            for (i in 0 until length) {
                dst[index(i)] = (sums[0] / span shl 24) or (sums[1] / span shl 16) or (sums[2] / span shl 8) or (sums[3] / span)
                add(sums, src[index(i - radius)], -1)
                add(sums, src[index(i + radius + 1)], 1)
            }
        }
    }

    private fun add(sums: IntArray, color: Int, sign: Int) {
        sums[0] += sign * (color ushr 24 and 0xff)
        sums[1] += sign * (color shr 16 and 0xff)
        sums[2] += sign * (color shr 8 and 0xff)
        sums[3] += sign * (color and 0xff)
    }
}
