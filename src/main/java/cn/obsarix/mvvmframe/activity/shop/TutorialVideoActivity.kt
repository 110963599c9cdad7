/*
 * Plays one video whose URL is passed as an intent extra by start(); onCreate closes the page from
 * the title's left button, exits with a toast when the URL is missing, and otherwise starts
 * playback through VideoPlayerHelper.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.util.VideoPlayerHelper
import cn.obsarix.mvvmframe.widgets.TitleView

/**
 * 功能指引视频页：Media3 播放。
 */
class TutorialVideoActivity : AppCompatActivity() {

    /**
     * Assigned only after a non-empty URL is found, so it stays uninitialized when the page exits
     * early.
     */
    private lateinit var playerHelper: VideoPlayerHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f0)
        findViewById<TitleView>(R.id.X8).setTitleListner(
            object : TitleView.TitleListener {
                override fun onLeftClick() {
                    finish()
                }
            }
        )
        // A missing extra and an empty string both become empty here and take the exit path.
        val url = intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty()
        if (url.isEmpty()) {
            Toast.makeText(this, getString(R.string.za), Toast.LENGTH_SHORT).show()
            finish()
            // Returning skips the player setup, because finish() alone does not end onCreate.
            return
        }
        val playerView = findViewById<PlayerView>(R.id.p7)
        playerHelper = VideoPlayerHelper(this, playerView, url)
        playerHelper.play()
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "extra_video_url"

        fun start(context: Context, videoUrl: String) {
            context.startActivity(
                Intent(context, TutorialVideoActivity::class.java).apply {
                    putExtra(EXTRA_VIDEO_URL, videoUrl)
                }
            )
        }
    }
}
