/*
 * Plays one video URL passed in through intent extras, with custom playback controls. The
 * companion's start builds the intent. onCreate then binds the views, sets which bars are shown
 * from the extras, wires the buttons and seek bar, creates the ExoPlayer, applies window insets
 * and starts a 300 ms polling loop. That loop refreshes the time text and seek bar. Player
 * callbacks refresh the play/pause icon, and the seeking flag stops the loop from moving the seek
 * bar while the user drags it. Playback pauses in onPause, resumes in onResume only if it was
 * playing, and the player is released in onDestroy.
 */
package cn.obsarix.mvvmframe.activity.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.widgets.TitleView
import app.util.showToast
import kotlin.math.max

/**
 * Media3 ExoPlayer 视频播放页。
 * 支持播放/暂停、快进快退与拖动进度。
 */
class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var playerView: PlayerView
    private lateinit var titleView: TitleView
    private lateinit var closeOverlay: ImageView
    private lateinit var bottomControls: LinearLayout
    private lateinit var actionGroup: LinearLayout
    private lateinit var playPauseButton: ImageButton
    private lateinit var rewindButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var moreButton: ImageButton
    private lateinit var progressBar: SeekBar
    private lateinit var timeText: TextView

    /**
     * Null until preparePlayer succeeds, when the URL is blank, and after onDestroy, so every user
     * of it checks for null first.
     */
    private var player: ExoPlayer? = null
    /**
     * Lets onResume restart only a video that was playing at onPause, not one the user had already
     * paused.
     */
    private var wasPlayingOnPause = false
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while it is set, updateProgress
     * leaves the seek bar alone so polling does not fight the user's drag.
     */
    private var seeking = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps startProgressUpdates from posting the runnable a second time and running two loops.
     */
    private var progressRunning = false

    /**
     * The icon follows isPlaying; playback state changes such as buffering or ended also refresh
     * the time text right away instead of waiting for the next poll.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updatePlayPauseIcon()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updateProgress()
            updatePlayPauseIcon()
        }
    }

    /**
     * Re-posts itself on the main thread every 300 ms until stopProgressUpdates removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            mainHandler.postDelayed(this, 300)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onPlayPauseClicked(view: View) {
        togglePlayPause()
    }

    private fun onRewindClicked(view: View) {
        seekBy(-15_000)
    }

    private fun onForwardClicked(view: View) {
        seekBy(15_000)
    }

    private fun onMoreClicked(view: View) {
        showToast(this, getString(R.string.Ia))
    }

    /**
     * The status bar height becomes top padding on the title bar, the close overlay moves down by
     * the same amount, and the bottom controls move up by the navigation bar height. The insets
     * are returned unconsumed, so child views still receive them.
     */
    private fun onApplyInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val statusInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        val navInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())

        titleView.setPadding(
            titleView.paddingLeft,
            statusInsets.top,
            titleView.paddingRight,
            titleView.paddingBottom
        )
        closeOverlay.translationY = statusInsets.top.toFloat()
        bottomControls.translationY = -navInsets.bottom.toFloat()

        return insets
    }

    /**
     * bindViews must come first because every later step uses the lateinit views. If preparePlayer
     * finishes on a blank URL, the later steps still run, and updateProgress returns early because
     * player is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.h0)

        bindViews()
        setupTitleBar()
        setupListeners()
        preparePlayer()
        setupInsetsListener()
        startProgressUpdates()
    }

    override fun onDestroy() {
        // Polling is stopped and the listener detached before release, so no callback touches the
        // released player.
        stopProgressUpdates()
        player?.removeListener(playerListener)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Read before pause(), because pausing makes isPlaying false.
        wasPlayingOnPause = player?.isPlaying == true
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (wasPlayingOnPause) {
            player?.play()
        }
    }

    /**
     * 初始化播放器并加载传入的视频地址。
     */
    private fun preparePlayer() {
        // A missing extra becomes "" through orEmpty and is rejected the same way as a blank URL.
        val url = intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty()
        if (url.isBlank()) {
            showToast(this, getString(R.string.za))
            finish()
            return
        }

        val exoPlayer = ExoPlayer.Builder(this).build()
        playerView.player = exoPlayer

        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // Playback starts on its own once the player is ready.
        exoPlayer.playWhenReady = true

        player = exoPlayer
        // Draws the initial time text and icon before any player callback arrives.
        updateProgress()
        updatePlayPauseIcon()
    }

    /**
     * 快进或快退指定时长。
     */
    private fun seekBy(offsetMs: Long) {
        val currentPlayer = player ?: return
        val duration = currentPlayer.duration
        // While the duration is still unknown it is not positive, so the upper bound becomes
        // Long.MAX_VALUE and only the 0 floor applies. At position 10 000 with offset -15 000 the
        // target is clamped to 0. At 100 000 of 110 000 with +15 000 it is clamped to 110 000.
        val target = (currentPlayer.currentPosition + offsetMs).coerceIn(0L, if (duration > 0) duration else Long.MAX_VALUE)
        currentPlayer.seekTo(target)
        updateProgress()
    }

    /**
     * 切换播放与暂停。
     */
    private fun togglePlayPause() {
        val currentPlayer = player ?: return
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
        } else {
            // Seeking to 0 after the end makes the button replay the video from the start.
            if (currentPlayer.playbackState == Player.STATE_ENDED) {
                currentPlayer.seekTo(0)
            }
            currentPlayer.playWhenReady = true
            currentPlayer.play()
        }
        updatePlayPauseIcon()
    }

    /**
     * 根据播放器状态刷新播放按钮图标。
     */
    private fun updatePlayPauseIcon() {
        val isPlaying = player?.isPlaying == true
        playPauseButton.setImageResource(
            if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }

    /**
     * 同步时间文本与进度条。
     */
    private fun updateProgress() {
        val currentPlayer = player ?: return
        // An unknown, negative duration is clamped to 0, which shows as 00:00 and a progress of 0.
        val duration = max(0L, currentPlayer.duration)
        val position = currentPlayer.currentPosition.coerceAtLeast(0L)

        timeText.text = "${formatTime(position)} / ${formatTime(duration)}"

        if (!seeking) {
            // The seek bar works on a 0–1000 scale. For example, position 30 000 of 120 000 ms
            // gives 30 000 × 1000 / 120 000 = 250.
            val progress = if (duration <= 0L) 0 else ((position * 1000L) / duration).toInt()
            progressBar.progress = progress.coerceIn(0, 1000)
        }
    }

    private fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.H0)) { view, insets ->
            onApplyInsets(view, insets)
        }
    }

    private fun bindViews() {
        playerView = findViewById(R.id.p7)
        titleView = findViewById(R.id.X8)
        closeOverlay = findViewById(R.id.y1)
        bottomControls = findViewById(R.id.R3)
        actionGroup = findViewById(R.id.N3)
        playPauseButton = findViewById(R.id.k)
        rewindButton = findViewById(R.id.l)
        forwardButton = findViewById(R.id.i)
        moreButton = findViewById(R.id.j)
        progressBar = findViewById(R.id.D8)
        timeText = findViewById(R.id.vb)
    }

    private fun formatTime(ms: Long): String {
        // Zero or negative times show as 00:00. 3 725 000 ms is 3725 s, which is 1 h 2 min 5 s,
        // shown as "01:02:05". 65 000 ms has no hours and shows as "01:05".
        if (ms <= 0L) return "00:00"
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(java.util.Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    private fun startProgressUpdates() {
        if (progressRunning) return
        progressRunning = true
        mainHandler.post(progressRunnable)
    }

    private fun stopProgressUpdates() {
        // Removing the pending post ends the self-re-posting loop.
        mainHandler.removeCallbacks(progressRunnable)
    }

    private fun setupTitleBar() {
        // By default the title bar and action group are shown and the overlay close button is
        // hidden, unless the extras say otherwise.
        val showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)
        val showActions = intent.getBooleanExtra(EXTRA_SHOW_ACTIONS, true)
        val showOverlayClose = intent.getBooleanExtra(EXTRA_SHOW_OVERLAY_CLOSE, false)
        val titleText = intent.getStringExtra(EXTRA_TITLE_TEXT).orEmpty()

        titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        actionGroup.visibility = if (showActions) View.VISIBLE else View.GONE
        closeOverlay.visibility = if (showOverlayClose) View.VISIBLE else View.GONE

        // A blank or missing title falls back to a string resource.
        val resolvedTitle = if (titleText.isBlank()) getString(R.string.Ja) else titleText
        titleView.setTitle(resolvedTitle)
        titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }
        })
    }

    private fun setupListeners() {
        closeOverlay.setOnClickListener { onCloseClicked(it) }
        playPauseButton.setOnClickListener { onPlayPauseClicked(it) }
        rewindButton.setOnClickListener { onRewindClicked(it) }
        forwardButton.setOnClickListener { onForwardClicked(it) }
        moreButton.setOnClickListener { onMoreClicked(it) }

        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores changes made in code, so the progress writes from updateProgress do not
                // rewrite the text here.
                if (!fromUser) return
                val currentPlayer = player ?: return
                val duration = currentPlayer.duration
                if (duration <= 0) return
                // Only previews the time: progress 500 of a 200 000 ms video shows 100 000 ms
                // (01:40). The actual seek waits for onStopTrackingTouch.
                val target = (progress * duration / 1000L).coerceIn(0L, duration)
                timeText.text = "${formatTime(target)} / ${formatTime(duration)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val currentPlayer = player ?: return
                // Converts the released 0–1000 value back to milliseconds using the same formula
                // as the preview.
                val duration = currentPlayer.duration.takeIf { it > 0 } ?: 0L
                val progress = seekBar?.progress ?: 0
                val target = (progress * duration / 1000L).coerceIn(0L, duration)
                currentPlayer.seekTo(target)
                // Clearing the flag lets polling drive the seek bar again.
                seeking = false
            }
        })
    }

    companion object {
        /**
         * Keys shared between start, which writes the extras, and the activity, which reads them.
         */
        private const val EXTRA_VIDEO_URL = "extra_video_url"
        private const val EXTRA_SHOW_TITLE = "extra_show_title"
        private const val EXTRA_SHOW_ACTIONS = "extra_show_actions"
        private const val EXTRA_SHOW_OVERLAY_CLOSE = "extra_show_overlay_close"
        private const val EXTRA_TITLE_TEXT = "extra_title_text"

        /**
         * 启动播放 Activity，自动忽略空白地址。
         */
        fun start(
            context: Context,
            videoUrl: String,
            showTitle: Boolean = true,
            showActions: Boolean = true,
            showOverlayClose: Boolean = false,
            titleText: String = ""
        ) {
            // Nothing is launched for a blank URL. The activity also rejects a blank URL itself.
            if (videoUrl.isBlank()) return
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
            intent.putExtra(EXTRA_SHOW_TITLE, showTitle)
            intent.putExtra(EXTRA_SHOW_ACTIONS, showActions)
            intent.putExtra(EXTRA_SHOW_OVERLAY_CLOSE, showOverlayClose)
            intent.putExtra(EXTRA_TITLE_TEXT, titleText)
            context.startActivity(intent)
            // Only an Activity context can override the enter transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.b, R.anim.c)
            }
        }

        /**
         * 使用默认配置启动播放，隐藏标题栏与操作区并显示浮层关闭按钮。
         */
        fun startDefault(context: Context, videoUrl: String) {
            // The title text is left at its empty default, though the title bar is hidden anyway.
            start(
                context,
                videoUrl,
                showTitle = false,
                showActions = false,
                showOverlayClose = true
            )
        }
    }

    /**
     * Every exit path uses the same animation pair as start: the title back button, the overlay
     * close button and the blank-URL exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.b, R.anim.c)
    }
}
