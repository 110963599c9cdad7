package cn.obsarix.mvvmframe.activity

import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivitySplashBinding
import cn.obsarix.mvvmframe.viewmodels.SplashViewModel
import kotlinx.coroutines.launch

/**
 * 启动页：静音视频背景、倒计时与跳过，按登录状态进入首页或登录页
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    private var player: ExoPlayer? = null
    private var countDownTimer: CountDownTimer? = null

    override fun setContentView(): Int = R.layout.activity_splash

    override fun initData() {
        setStatusBarStyle(false)
        mViewModel.initVersionInfo(application)
        mBinding.titleText.text = getString(R.string.app_name)
        mBinding.subtitleText.text = mViewModel.versionName
        mBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        player = ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            setMediaItem(MediaItem.fromUri("android.resource://$packageName/${R.raw.login_bg}"))
            prepare()
            playWhenReady = true
        }
        mBinding.playerView.player = player
        mBinding.skipText.text = "跳过"
        mBinding.skipText.setOnClickListener { mViewModel.skip() }
        lifecycleScope.launch {
            mViewModel.navigateTarget.collect { toMain ->
                val target = if (toMain) MainActivity::class.java else LoginEntryActivity::class.java
                startActivity(Intent(this@SplashActivity, target))
                finish()
            }
        }
        // 倒计时与 ViewModel 的 2 秒等待同步显示
        countDownTimer = object : CountDownTimer(2000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.countdownText.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                mBinding.countdownText.text = "0s"
            }
        }.start()
        mViewModel.startCountdown()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        mBinding.playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }
}
