/*
 * Plays one media URL in a PlayerView and ties playback to a lifecycle: the player is built on the
 * first play(), paused on pause, resumed on resume once prepared, and released on destroy.
 */
package cn.obsarix.mvvmframe.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class VideoPlayerHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val playerView: PlayerView,
    private val url: String
) : DefaultLifecycleObserver {

    private var player: ExoPlayer? = null
    private var prepared = false

    init {
        // Registering here means the lifecycle callbacks are active from construction, before any
        // play() call.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun play() {
        if (!prepared) {
            player = ExoPlayer.Builder(playerView.context)
                .build()
                .also { exo ->
                    playerView.player = exo
                    exo.setMediaItem(MediaItem.fromUri(url))
                    exo.prepare()
                }
            prepared = true
        }
        player?.play()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Before the first play() no player exists, so resuming never starts playback by itself.
        if (prepared) {
            player?.play()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        player?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        player = null
    }
}
