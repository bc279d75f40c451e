/*
 * Each change triggers a query at the changed URI, sorted by DATE_ADDED descending, and only the
 * first row's DATA path is tested. Paths go out through a PublishSubject, so a subscriber sees
 * only paths found after it subscribes.
 */
package com.veltevik.live.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Watches the image store: when a new image is a screenshot (its path names one), its file path
 * goes out on screenshotFilePath.
 */
class ScreenshotContentObserver(handler: Handler, context: Context) : ContentObserver(handler) {

    private val contentResolver = context.applicationContext.contentResolver
    private val pathSubject = PublishSubject.create<String>()

    val screenshotFilePath: Observable<String>
        get() = pathSubject.hide()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // A null URI falls back to the whole external image collection.
        latestImagePath(uri ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            ?.takeIf { it.contains(SCREENSHOT_WORD, ignoreCase = true) }
            ?.let { pathSubject.onNext(it) }
    }

    @Suppress("DEPRECATION")
    private fun latestImagePath(uri: Uri): String? = try {
        contentResolver.query(
            uri,
            arrayOf(MediaStore.Images.Media.DATA),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    } catch (e: SecurityException) {
        null
    }

    companion object {
        private const val SCREENSHOT_WORD = "screenshot"
    }
}
