package com.veltevik.live.utils

import android.content.Context
import android.util.SparseArray
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Keeps the app's players by id, so that a player can be handed from one screen to another
 * (list -> full player -> floating player) without rebuffering.
 */
class ExoPlayerPool private constructor() {

    enum class AudioPriority { NORMAL, HIGH }

    class PlayerOptions {
        /** When true the player's volume follows ExoPlayerAudioManager's mute state. */
        var globalAudioPolicy: Boolean = true
        var audioPriority: AudioPriority = AudioPriority.NORMAL
    }

    private val players = SparseArray<SimpleExoPlayer>()
    private var nextId = 1

    @JvmOverloads
    fun instantiatePlayer(context: Context?, options: PlayerOptions = PlayerOptions()): Int {
        val appContext = context!!.applicationContext
        // SimpleExoPlayer, as the list holders that keep the pool's player take it.
        val player = SimpleExoPlayer.Builder(appContext).build()
        val id = nextId++
        players.put(id, player)
        if (options.globalAudioPolicy) {
            ExoPlayerAudioManager.getInstance(appContext).registerPlayerForAudioPolicy(id)
        }
        return id
    }

    /** Null for an id that isn't held; callers that know the id is valid use it as it is. */
    fun getPlayer(playerId: Int) = players.get(playerId)

    fun isValidPlayerId(playerId: Int): Boolean = players.get(playerId) != null

    fun getPlayerId(player: ExoPlayer): Int {
        val index = players.indexOfValue(player as? SimpleExoPlayer)
        return if (index < 0) 0 else players.keyAt(index)
    }

    fun releasePlayer(context: Context?, player: ExoPlayer?) {
        player ?: return
        val index = players.indexOfValue(player as? SimpleExoPlayer)
        if (index >= 0) {
            val id = players.keyAt(index)
            players.removeAt(index)
            context?.let { ExoPlayerAudioManager.getInstance(it).unregisterPlayerForAudioPolicy(id) }
        }
        player.release()
    }

    companion object {
        private val instance = ExoPlayerPool()

        @JvmStatic
        fun getInstance(): ExoPlayerPool = instance
    }
}
