/*
 * Turns a stream address into an ExoPlayer media source built on one HTTP data source factory.
 */
package com.veltevik.live.utils

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

object ExoPlayerUtil {

    /** An HLS source for .m3u8 addresses (lives), a progressive one for the rest (replays, shorts). */
    @JvmStatic
    fun getMediaSource(url: String?): MediaSource {
        // A null address parses as an empty URI. It has no last path segment, so it takes the
        // progressive branch.
        val uri = Uri.parse(url ?: "")
        // Redirects that switch between http and https are followed.
        val factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val item = MediaItem.fromUri(uri)
        // Only the last path segment is checked, so a query string after ".m3u8" does not hide it.
        return if (uri.lastPathSegment?.endsWith(".m3u8") == true) {
            HlsMediaSource.Factory(factory).createMediaSource(item)
        } else {
            ProgressiveMediaSource.Factory(factory).createMediaSource(item)
        }
    }
}
