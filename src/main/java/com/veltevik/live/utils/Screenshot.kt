package com.veltevik.live.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.TextureView
import android.view.View

/** Captures the screen for the players' share-a-screenshot: the window's views, and the video's frame. */
class Screenshot private constructor() {

    /** The whole window the view is in, as drawn now (the video surface itself draws nothing here). */
    fun takeScreenShotOfRootView(view: View): Bitmap {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /** The video frame the texture view shows, at the view's size, or at the video's own size when not fitToView. */
    fun takeScreenShotOfTextureView(textureView: TextureView, fitToView: Boolean): Bitmap {
        val frame = if (fitToView) textureView.getBitmap(textureView.width, textureView.height) else textureView.bitmap
        return frame ?: throw IllegalStateException("The video has no frame yet")
    }

    companion object {
        private val instance = Screenshot()

        @JvmStatic
        fun getInstance(): Screenshot = instance
    }
}
