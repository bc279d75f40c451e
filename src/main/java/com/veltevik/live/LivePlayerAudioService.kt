/*
 * Plays a live stream's audio in a foreground service that shows a media notification.
 * onStartCommand reads the player id, API param, title, owner name and thumbnail URL from the
 * intent and passes them to startPlayer. startPlayer takes the player from ExoPlayerPool, builds a
 * PlayerNotificationManager and a MediaSessionCompat around it, and listens for mute. The player,
 * session, notification manager, cached thumbnail and subscriptions are shared state, and
 * releaseResources clears them. Mute or task removal also returns the player to the pool.
 */
package com.veltevik.live

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

import androidx.annotation.RequiresApi
import androidx.media.session.MediaButtonReceiver

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerPool

import io.reactivex.disposables.CompositeDisposable

class LivePlayerAudioService: Service() {

	companion object {
		const val NOTIFICATION_ID = 1
		const val MEDIA_SESSION_TAG = "tmon_live_session"
		const val CHANNEL_ID = "tmon_live_channel_id"

		const val EXTRA_PLAYER_ID = "extra_player_id"
		const val EXTRA_API_PARAM = "extra_api_param"
		const val EXTRA_LIVE_TITLE = "extra_live_title"
		const val EXTRA_OWNER_NAME = "extra_owner_name"
		const val EXTRA_LIVE_THUMBNAIL = "extra_live_thumbnail"
		const val INVALID_PLAYER_ID = -1
	}

	private var notificationManager: PlayerNotificationManager? = null
	private var mediaSession: MediaSessionCompat? = null
	private var player: ExoPlayer? = null
	private var apiParam: MediaApiParam? = null
	private val disposables = CompositeDisposable()
	/**
	 * Cached large icon. While it is null, getCurrentLargeIcon starts a Glide load, and each
	 * startPlayer resets it so a new live fetches its own image.
	 */
	private var thumbnail: Bitmap? = null

	private val mediaButtonReceiver = MediaButtonReceiver()

	@RequiresApi(Build.VERSION_CODES.O)
	private fun createNotificationChannel2() {
		val notificationChannel = NotificationChannel(
			CHANNEL_ID, getString(R.string.live_notification_channel_name),
			NotificationManager.IMPORTANCE_LOW
		).apply {
			enableVibration(false)
		}

		(applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
			.createNotificationChannel(notificationChannel)
	}

	/**
	 * Releases the player first, then the session, the notification and the subscriptions. Passing
	 * false keeps the pooled player alive, which is how onDestroy calls it.
	 */
	private fun releaseResources(releasePlayer: Boolean = true) {
		if(releasePlayer) {
			releasePlayer()
		}

		thumbnail = null
		mediaSession?.release()
		releaseNotificationManager()
		disposables.clear()
	}

	private fun releasePlayer() {
		player?.let {
			ExoPlayerPool.getInstance().releasePlayer(this, it)
			player = null
		}
	}

	private fun releaseNotificationManager() {
		notificationManager?.setPlayer(null)
		notificationManager = null
	}

	/**
	 * The player is left with the pool here; only mute, task removal and a start for another live
	 * hand it back through releasePlayer.
	 */
	override fun onDestroy() {
		releaseResources(false)
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		var playerId = INVALID_PLAYER_ID
		var title = ""
		var ownerName = ""
		var thumbnail = ""
		// With a null intent the defaults stay in place, so INVALID_PLAYER_ID makes startPlayer
		// stop the service.
		intent?.let {
			playerId = it.getIntExtra(EXTRA_PLAYER_ID, -1)
			apiParam = it.getParcelableExtra(EXTRA_API_PARAM)
			title  = it.getStringExtra(EXTRA_LIVE_TITLE) ?: ""
			ownerName = it.getStringExtra(EXTRA_OWNER_NAME) ?: ""
			it.getStringExtra(EXTRA_LIVE_THUMBNAIL)?.let { thumb -> thumbnail  = thumb}
		}

		startPlayer(playerId, apiParam, title, ownerName, thumbnail)

		// The system will not recreate this service with a null intent after killing it.
		return START_NOT_STICKY
	}

	private fun startPlayer(playerId: Int, apiParam: MediaApiParam?,
							title: String,	ownerName: String, thumbnailUrl: String) {
		// An unknown id stops the service before any state of the earlier live is touched.
		if((ExoPlayerPool.getInstance().isValidPlayerId(playerId)).not()) {
			stopSelf()
			return
		}

		mediaSession?.release()
		// The field is cleared before detaching, so the cancel callback for the old notification
		// finds it null and does not stop the service.
		notificationManager?.let {
			notificationManager = null
			it.setPlayer(null)
		}
		thumbnail = null

		// A start for another live first hands the earlier live's player back to the pool.
		if (player != ExoPlayerPool.getInstance().getPlayer(playerId)) releasePlayer()
		// 가져온 player를 release할 수 있도록 전달하기 위해 여기에서 설정한다
		player = ExoPlayerPool.getInstance().getPlayer(playerId)

		val builder = PlayerNotificationManager.Builder(
			this,
			NOTIFICATION_ID,
			CHANNEL_ID
		)

		notificationManager = builder
			.setMediaDescriptionAdapter(object: PlayerNotificationManager.MediaDescriptionAdapter {
				// Tapping the notification opens LiveEmptyActivity with this live's apiParam.
				// Request code 0 with FLAG_UPDATE_CURRENT makes a later live replace the extras.
				override fun createCurrentContentIntent(player: Player): PendingIntent? {
					val intent = Intent(this@LivePlayerAudioService, LiveEmptyActivity::class.java)
					intent.putExtra(EXTRA_API_PARAM, apiParam)
					return PendingIntent.getActivity(this@LivePlayerAudioService, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT
								or PendingIntent.FLAG_IMMUTABLE)
				}

				override fun getCurrentContentTitle(player: Player): String {
					return title
				}

				override fun getCurrentContentText(player: Player): String {
					return ownerName
				}

				// Returns the cached bitmap when there is one. Otherwise it starts a 720x720 load
				// and returns null, and the loaded bitmap is then handed to the callback and
				// cached for later calls.
				override fun getCurrentLargeIcon(player: Player,
												 callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
					if (this@LivePlayerAudioService.thumbnail == null) {
						GlideApp.with(this@LivePlayerAudioService.applicationContext)
							.asBitmap()
							.load(thumbnailUrl)
							.apply(RequestOptions().override(720, 720))
							.into(object: CustomTarget<Bitmap>() {
								override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
									callback?.onBitmap(resource)
									this@LivePlayerAudioService.thumbnail = resource
								}

								override fun onLoadCleared(placeholder: Drawable?) {
								}
							})
					}

					return this@LivePlayerAudioService.thumbnail
				}
			})
			.setNotificationListener(object: PlayerNotificationManager.NotificationListener {
				override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						createNotificationChannel2()
						startForeground(NOTIFICATION_ID, notification)
					}
					startForeground(notificationId, notification)
				}

				// Stops the service only while a manager is still held.
				override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
					if (this@LivePlayerAudioService.notificationManager != null) {
						stopSelf()
					}
				}
			}).build().apply {
				// With every transport action turned off, the notification shows only the title,
				// owner name and thumbnail.
				setUsePreviousAction(false)
				setUseNextAction(false)
				setUseFastForwardAction(false)
				setUseRewindAction(false)
				setUseStopAction(false)
				setUseChronometer(false)
				setUsePlayPauseActions(false)

				setSmallIcon(R.drawable.icon_transparent)
				setPlayer(player)
			}

		// A fresh session is made on each start, since the previous one was released above. Its
		// token lets the notification show as a media notification.
		mediaSession = MediaSessionCompat(this, MEDIA_SESSION_TAG, null, null)
		mediaSession?.let {
			it.isActive = true
			val token = it.sessionToken

			if(token != null) {
				notificationManager?.setMediaSessionToken(token)
			}
		}

		// Once the audio manager reports mute, everything is released, including the player. The
		// subscription sits in disposables, which releaseResources clears.
		disposables.add(
			ExoPlayerAudioManager.getInstance(this)
				.isMuteAsync().subscribe {
					if(it) {
						releaseResources()
					}
				}
		)
	}

	/**
	 * The service is only started, never bound.
	 */
	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	/**
	 * Swiping the app's task away also hands the player back to the pool.
	 */
	override fun onTaskRemoved(rootIntent: Intent?) {
		releaseResources()
		super.onTaskRemoved(rootIntent)
	}
}
