/*
 * Loads a Pangle full-screen video ad for an Activity, shows it once it is cached, and reports
 * placement steps to AdMediationReporter along the way. loadFullScreenAd checks its preconditions,
 * builds the request with buildAdSlot, and on the cached callback hands the ad to
 * showFullScreenAd, which registers interaction callbacks and then starts playback. The ad code
 * sent in each report comes from the shown ad's eCPM slot id, falling back to the configured code
 * id.
 */
package ad.pangle.reward

import android.app.Activity
import ad.placement.AdMediationReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

internal object FullScreenAdController {
    fun loadFullScreenAd(
        activity: Activity,
        codeId: String,
        placement: AdMediationReporter.Placement? = null,
        width: Int? = null,
        height: Int? = null,
        isVertical: Boolean = true,
        muted: Boolean = false,
        onFailed: (String) -> Unit = {},
        onClosed: () -> Unit = {},
    ) {
        // Preconditions are checked in this order, and each reports its own message and returns
        // before any SDK call, so only the first unmet one is seen.
        if (!AdConfigState.isFullScreenSupported) {
            onFailed("当前系统版本不支持全屏广告")
            return
        }

        if (!AdConfigState.isInitialized()) {
            onFailed("广告初始化中，请稍后重试")
            return
        }

        if (codeId.isBlank()) {
            onFailed("全屏广告位未配置")
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            onFailed("页面已结束，无法展示广告")
            return
        }

        // Shared flag: only the first failure or close is reported
        var adClosedInvoked = false
        // showFullScreenAd's failure and close handlers are routed through these helpers, so for
        // example an error raised after onAdClose never reaches onFailed.
        fun callOnceWithError(message: String) {
            if (adClosedInvoked) return
            adClosedInvoked = true
            onFailed(message)
        }

        fun callOnceClosed() {
            if (adClosedInvoked) return
            adClosedInvoked = true
            onClosed()
        }

        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
            buildAdSlot(codeId, width, height, isVertical, muted),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    callOnceWithError("全屏广告加载失败($code)：${message.orEmpty().ifBlank { "未知错误" }}")
                }

                // A successful load does not show anything; the ad is only logged here and is
                // shown when the cached callback delivers it.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (ad == null) {
                        callOnceWithError("全屏广告加载失败：广告对象为空")
                        return
                    }
                    logAdLoadInfo(ad)
                }

                // This overload carries no ad object, so only the overload below starts showing.
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (ad == null) {
                        callOnceWithError("全屏广告缓存失败：广告对象为空")
                        return
                    }
                    showFullScreenAd(
                        activity = activity,
                        ad = ad,
                        placement = placement,
                        adCodeFallback = codeId,
                        onFailed = { callOnceWithError(it) },
                        onClosed = { callOnceClosed() },
                    )
                }
            },
        )
    }

    fun showFullScreenAd(
        activity: Activity,
        ad: TTFullScreenVideoAd?,
        placement: AdMediationReporter.Placement?,
        adCodeFallback: String,
        onFailed: (String) -> Unit,
        onClosed: () -> Unit,
    ) {
        if (ad == null) {
            onFailed("广告对象为空")
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            onFailed("页面已结束，无法展示广告")
            return
        }

        // `!= true` treats a null mediationManager or a null isReady as not ready.
        if (ad.mediationManager?.isReady != true) {
            onFailed("全屏广告未准备就绪，请稍后重试")
            return
        }

        // This flag guards only onClosed, so repeated onAdClose callbacks reach the caller once;
        // onFailed from this method is not filtered here.
        var adClosedInvoked = false
        fun callOnceClosed() {
            if (adClosedInvoked) return
            adClosedInvoked = true
            onClosed()
        }

        ad.setFullScreenVideoAdInteractionListener(
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    // runCatching keeps an error while reading eCPM from skipping the step 2
                    // report below.
                    runCatching {
                        ad.mediationManager?.showEcpm?.let { ecpm ->
                            Logger.log("PangleFullScreen onAdShow ecpm=${ecpm.ecpm} sdk=${ecpm.sdkName} slotId=${ecpm.slotId}")
                        }
                    }
                    if (placement != null) {
                        AdMediationReporter.reportPlacementStep2(
                            placement = placement,
                            adCode = resolveAdCode(ad, adCodeFallback),
                        )
                    }
                }

                override fun onAdVideoBarClick() {
                    Logger.log("PangleFullScreen onAdVideoBarClick")
                    if (placement != null) {
                        AdMediationReporter.reportPlacementStep5(
                            placement = placement,
                            adCode = resolveAdCode(ad, adCodeFallback),
                        )
                    }
                }

                override fun onAdClose() {
                    Logger.log("PangleFullScreen onAdClose")
                    if (placement != null) {
                        AdMediationReporter.reportPlacementStep1(
                            placement = placement,
                            adCode = resolveAdCode(ad, adCodeFallback),
                        )
                    }
                    // The step 1 report is sent before the caller's close handler runs.
                    callOnceClosed()
                }

                override fun onVideoComplete() {
                    Logger.log("PangleFullScreen onVideoComplete")
                    if (placement != null) {
                        // Video completion goes through the throttled path with step 4, unlike the
                        // direct step calls in the other callbacks.
                        AdMediationReporter.reportThrottled(
                            placement = placement,
                            adCode = resolveAdCode(ad, adCodeFallback),
                            step = 4,
                        )
                    }
                }

                override fun onSkippedVideo() {
                    Logger.log("PangleFullScreen onSkippedVideo")
                }
            },
        )

        // The listener is set before this call so that no show callback is missed; an exception
        // thrown here becomes an onFailed message, with fixed text in place of a blank message.
        runCatching {
            ad.showFullScreenVideoAd(activity)
        }.onFailure { throwable ->
            onFailed("全屏广告展示失败：${throwable.message.orEmpty().ifBlank { "未知异常" }}")
        }
    }

    private fun logAdLoadInfo(ad: TTFullScreenVideoAd) {
        runCatching {
            // The method is looked up by reflection at runtime, so an SDK class without a public
            // no-argument getAdLoadInfo simply logs nothing; the inline `return` leaves the whole
            // function when the method or its result is null.
            val method = ad.javaClass.methods.firstOrNull {
                it.name == "getAdLoadInfo" && it.parameterCount == 0
            }
            val adLoadInfo = method?.invoke(ad) ?: return
            Logger.log("PangleFullScreen adLoadInfo=$adLoadInfo")
        }.onFailure { throwable ->
            Logger.log("PangleFullScreen adLoadInfo read failed: ${throwable.message}")
        }
    }

    private fun resolveAdCode(ad: TTFullScreenVideoAd, adCodeFallback: String): String {
        // For example, a slot id of " 123 " becomes "123"; a null or blank slot id falls back to
        // the trimmed code id, and both are cut to 512 characters.
        val slotId = ad.mediationManager?.showEcpm?.slotId
            ?.trim()
            .orEmpty()
        return if (slotId.isNotBlank()) {
            slotId.take(512)
        } else {
            adCodeFallback.trim().take(512)
        }
    }

    fun buildAdSlot(
        codeId: String,
        width: Int?,
        height: Int?,
        isVertical: Boolean,
        muted: Boolean,
    ): AdSlot =
        AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(if (isVertical) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL)
            .apply {
                // A size is set only when both values are positive; for example, a width of 1080
                // with a null height sets no size, and the SDK default applies.
                val safeWidth = width ?: 0
                val safeHeight = height ?: 0
                if (safeWidth > 0 && safeHeight > 0) {
                    setImageAcceptedSize(safeWidth, safeHeight)
                }
            }
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(muted)
                    .build(),
            )
            .build()
}
