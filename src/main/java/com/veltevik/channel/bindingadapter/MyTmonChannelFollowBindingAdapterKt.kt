/*
 * Draws a bitmap into a circle and rings it with a stroke, on a new ARGB_8888 canvas that is
 * enlarged by the border on every side. The circle is painted first as a mask, the source is
 * composited into it with SRC_IN, and the border stroke is drawn last.
 */
@file:JvmName("MyTmonChannelFollowBindingAdapterKt")

package com.veltevik.channel.bindingadapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

fun Bitmap.createBitmapWithBorder(borderSize: Float, borderColor: Int): Bitmap {
    // The radius is half the shorter side, so a non-square bitmap is clipped to a centered circle.
    val radius = Math.min(this.width / 2 , this.height / 2).toFloat()
    val paint = Paint()
    // For a 100x100 bitmap with border 2, the output is 104x104, the center is (52, 52) and the
    // radius is 50.
    val output = Bitmap.createBitmap(this.width + (2 * borderSize).toInt(),this.height + (2 * borderSize).toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    var cx = (this.width / 2) + borderSize
    var cy = (this.height / 2) + borderSize

    canvas?.apply {
        drawARGB(0, 0, 0, 0)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        drawCircle(cx, cy, radius, paint)
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The offset by borderSize aligns the bitmap with the circle centered at (cx, cy).
        drawBitmap(this@createBitmapWithBorder, borderSize, borderSize, paint)
        paint.xfermode = null
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderSize
        // The stroke is centered on the radius, so with border 2 it covers radii 49 to 51, half
        // over the image edge and half outside it.
        drawCircle(cx, cy, radius, paint)
    }
    return output
}
