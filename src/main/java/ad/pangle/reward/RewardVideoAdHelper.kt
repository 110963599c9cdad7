/*
 * Loads a Pangle reward video for a code id, shows it once the SDK reports it cached, and ends
 * with at most one call of onRewardArrived or onFailed. Precondition failures return early. After
 * that, every outcome passes through a shared once-only flag. showRewardVideo's listener sends
 * placement events to AdMediationReporter and turns skips, playback errors and invalid rewards
 * into failures.
 */
package ad.pangle.reward

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import ad.placement.AdMediationReporter
import kotlin.jvm.internal.Ref

internal object RewardVideoAdHelper {

    /**
     * 加载并展示 Pangle 激励视频广告。
     */
    fun loadRewardVideo(
        activity: Activity,
        codeId: String,
        placement: AdMediationReporter.Placement?,
        onRewardArrived: () -> Unit,
        onFailed: (String) -> Unit
    ) {
        // The first failing check reports its message and returns before the SDK is touched.
        if (!AdConfigState.isRewardSupported()) {
            onFailed("当前系统版本不支持激励广告")
            return
        }
        if (!AdConfigState.isInitialized()) {
            onFailed("广告初始化中，请稍后重试")
            return
        }
        if (codeId.isBlank()) {
            onFailed("激励广告位未配置")
            return
        }
        // Shared by both outer callbacks: whichever outcome comes first sets it, and later
        // successes or failures are dropped.
        val loaded = Ref.BooleanRef()
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadRewardVideoAd(
            buildAdSlot(codeId),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    val safeMessage = message ?: ""
                    // E.g. code 3 with a null or blank message gives the prefix with 3, then the
                    // fixed unknown-error text.
                    val err = "激励视频加载失败($code)：" + if (safeMessage.isBlank()) "未知错误" else safeMessage
                    invokeFailOnce(loaded, onFailed, err)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    // A successful load only logs; showing waits for the cached callback.
                    if (ad == null) {
                        invokeFailOnce(loaded, onFailed, "激励视频加载失败：广告对象为空")
                        return
                    }
                    logAdLoadInfo(ad)
                }

                // Does nothing; only the variant receiving the ad starts showing.
                override fun onRewardVideoCached() {
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    if (ad == null) {
                        invokeFailOnce(loaded, onFailed, "激励视频缓存失败：广告对象为空")
                        return
                    }
                    // These wrappers pass show results through the outer flag, so a failure after
                    // the reward, or a second reward, is ignored.
                    showRewardVideo(
                        activity = activity,
                        ad = ad,
                        codeId = codeId,
                        placement = placement,
                        onRewardArrived = { invokeSucceedOnce(loaded, onRewardArrived) },
                        onFailed = { err -> invokeFailOnce(loaded, onFailed, err) }
                    )
                }
            }
        )
    }

    private fun invokeFailOnce(loaded: Ref.BooleanRef, onFailed: (String) -> Unit, message: String) {
        // The flag is set before invoking, so re-entrant or later calls return early.
        if (loaded.element) return
        loaded.element = true
        onFailed(message)
    }

    private fun invokeSucceedOnce(loaded: Ref.BooleanRef, onRewardArrived: () -> Unit) {
        if (loaded.element) return
        loaded.element = true
        onRewardArrived()
    }

    private fun buildAdSlot(codeId: String): AdSlot {
        // Vertical orientation, unmuted mediation slot, reward amount 10 under the fixed reward
        // name.
        return AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setRewardName("激励")
                    .setRewardAmount(10)
                    .build()
            )
            .build()
    }

    private fun logAdLoadInfo(ad: TTRewardVideoAd) {
        try {
            // Looks up a public no-argument getAdLoadInfo by reflection. If it is absent, nothing
            // is logged. Any throwable is caught and logged so loading continues.
            val method = ad.javaClass.methods.firstOrNull { it.name == "getAdLoadInfo" && it.parameterCount == 0 }
            val info = method?.invoke(ad)
            if (info != null) {
                Logger.log("PangleRewardVideo adLoadInfo=$info")
            }
        } catch (e: Throwable) {
            Logger.log("PangleRewardVideo adLoadInfo read failed: ${e.message}")
        }
    }

    private fun resolveSlotId(ad: TTRewardVideoAd, fallbackSlotId: String): String {
        // E.g. a showEcpm slotId of " 88 " gives "88". If that id is null or blank, the trimmed
        // codeId is used instead. Either result is cut to 512 characters.
        val ecpmSlot = ad.mediationManager?.showEcpm?.slotId?.trim() ?: ""
        val candidate = if (!ecpmSlot.isBlank()) ecpmSlot else fallbackSlotId.trim()
        return candidate.take(512)
    }

    private fun showRewardVideo(
        activity: Activity,
        ad: TTRewardVideoAd,
        codeId: String,
        placement: AdMediationReporter.Placement?,
        onRewardArrived: () -> Unit,
        onFailed: (String) -> Unit
    ) {
        // Not ready fails before any listener is set or show is tried.
        if (ad.mediationManager?.isReady != true) {
            onFailed("激励视频未准备就绪，请稍后重试")
            return
        }
        // Set only on a valid reward; afterwards video errors, skips and further rewards are
        // ignored here.
        val loaded = Ref.BooleanRef()
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                // runCatching keeps a throwing ecpm read or log from stopping the report below.
                runCatching {
                    val showEcpm = ad.mediationManager?.showEcpm
                    if (showEcpm != null) {
                        Logger.log(
                            "PangleRewardVideo onAdShow ecpm=${showEcpm.ecpm} sdk=${showEcpm.sdkName} slotId=${showEcpm.slotId}"
                        )
                    }
                }
                // Placement events report with the resolved slot id; a null placement reports
                // nothing.
                placement?.let { AdMediationReporter.reportPlacementStep2(it, this@RewardVideoAdHelper.resolveSlotId(ad, codeId)) }
            }

            override fun onAdVideoBarClick() {
                Logger.log("PangleRewardVideo onAdVideoBarClick")
                placement?.let { AdMediationReporter.reportPlacementStep5(it, this@RewardVideoAdHelper.resolveSlotId(ad, codeId)) }
            }

            override fun onAdClose() {
                Logger.log("PangleRewardVideo onAdClose")
                placement?.let { AdMediationReporter.reportPlacementStep1(it, this@RewardVideoAdHelper.resolveSlotId(ad, codeId)) }
            }

            override fun onVideoComplete() {
                Logger.log("PangleRewardVideo onVideoComplete")
                placement?.let { AdMediationReporter.reportThrottled(it, this@RewardVideoAdHelper.resolveSlotId(ad, codeId), 4) }
            }

            override fun onVideoError() {
                if (loaded.element) return
                onFailed("激励视频播放失败，请稍后重试")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                code: Int,
                msg: String
            ) {
                // no-op
            }

            override fun onSkippedVideo() {
                if (loaded.element) return
                onFailed("请完整观看视频后再领取奖励")
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                if (loaded.element) return
                // Fails without setting the inner flag, but the outer wrapper has consumed its own
                // flag, so a later valid reward is dropped.
                if (!isRewardValid) {
                    onFailed("奖励校验未通过，请稍后重试")
                    return
                }
                loaded.element = true
                onRewardArrived()
            }
        })

        try {
            // A throw while showing becomes a failure carrying the exception message, or fixed
            // unknown-exception text when that is blank.
            ad.showRewardVideoAd(activity)
        } catch (t: Throwable) {
            val m = t.message ?: ""
            onFailed("激励视频展示失败：" + if (m.isBlank()) "未知异常" else m)
        }
    }
}
