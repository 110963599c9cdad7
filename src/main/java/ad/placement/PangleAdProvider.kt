/*
 * Loads one express ad per container view through the ad SDK, renders it, and swaps it into the
 * container while forwarding show, click, close and failure events to the request's listener. Each
 * container is keyed by its hashCode. Every loadAd call stamps that key with a fresh token, and
 * all SDK callbacks check it, so results from a superseded load or from after destroyAd are
 * dropped and their ads destroyed. While the SDK is not yet initialised, loadAd reschedules itself
 * on the container up to eight times before reporting a timeout. destroyAd clears the token, the
 * retry state and the bound ad for a container.
 */
package ad.placement

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import ad.pangle.reward.AdConfigState
import ad.pangle.reward.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 穿山甲广告加载与展示管理。
 * 仅支持 Banner / Native Feed 容器。
 */
class PangleAdProvider : AdProvider {
    override val name: String = "pangle"

    /**
     * Holds the ad currently shown in each container weakly; if it has been collected, a later
     * destroy on that container finds nothing to destroy.
     */
    private val adsByContainer = ConcurrentHashMap<Int, WeakReference<TTNativeExpressAd>>()
    /**
     * Counts SDK-init waits per container. It survives repeated loadAd calls and is cleared only
     * when the SDK is ready, the limit is hit, the container detaches, or destroyAd runs.
     */
    private val retryCounts = ConcurrentHashMap<Int, Int>()
    private val pendingRetries = ConcurrentHashMap<Int, Runnable>()
    /**
     * Latest token per container; a callback acts only while its captured token still equals this
     * value.
     */
    private val loadTokens = ConcurrentHashMap<Int, Long>()
    /**
     * Starts at 1 and only increases, so tokens issued by this instance never repeat.
     */
    private val tokenCounter = AtomicLong(1L)

    override fun loadAd(context: Context, container: ViewGroup, request: AdProviderRequest) {
        // Drops any posted SDK-wait retry first, so it cannot start a second load for this
        // container after this one.
        cancelPendingRetry(container)
        val containerKey = container.hashCode()
        // The token is stored before any early return, so even a load that fails at once
        // invalidates the callbacks of the previous load on this container.
        val token = tokenCounter.getAndIncrement()
        loadTokens[containerKey] = token
        if (!AdConfigState.isDeviceSupported()) {
            Logger.log("PangleAdProvider load skipped: device sdk not supported")
            // Failure codes used here are local: -1 unsupported device, -2 blank code id, -3 empty
            // ad list, -4 SDK init timeout, -5 no renderable view. Other codes come from the SDK.
            request.eventListener?.onAdFailed(request.slotId, request.location, -1, "device sdk not supported")
            return
        }
        if (!AdConfigState.isSdkReady()) {
            // The retry count is not reset here, so successive waits add up toward the limit in
            // waitForSdkInit.
            waitForSdkInit(container, request)
            return
        }
        retryCounts.remove(containerKey)
        // location serves as the slot code id; a blank or whitespace-only value becomes null and
        // is rejected below.
        val codeId = request.location.takeIf { !it.isBlank() }
        if (codeId.isNullOrEmpty()) {
            Logger.log("PangleAdProvider load skipped: empty codeId for slot=${request.slotId}")
            request.eventListener?.onAdFailed(request.slotId, request.location, -2, "empty codeId")
            return
        }

        val sizePx = computeAdSize(context, request)
        val width = sizePx.first
        val height = sizePx.second
        val normalizedAdType = request.adType.trim().lowercase()
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(context)

        val slotBuilder = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
        // The option is set reflectively, so the builder works whether or not it exposes a
        // two-argument setExtraObject. A missing method leaves method null, and a thrown error is
        // only logged; the load continues either way.
        runCatching {
            val method = slotBuilder.javaClass.methods.firstOrNull {
                it.name == "setExtraObject" && it.parameterCount == 2
            }
            method?.invoke(slotBuilder, "show_adn_load_error_detail", true)
        }.onFailure {
            Logger.log("PangleAdProvider setExtraObject unsupported: ${it.message}")
        }
        val slot = slotBuilder.build()

        val listener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                if (!isCurrentToken(containerKey, token)) return
                Logger.log("PangleAdProvider load failed: code=$code msg=$message slot=${request.slotId}")
                request.eventListener?.onAdFailed(request.slotId, request.location, code, message)
            }

            // Only the first ad in the list is used. A stale result that carries an ad still
            // destroys it so it is not left unbound, while a stale empty result is ignored
            // silently.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                val ad = ads?.firstOrNull()
                val isCurrent = isCurrentToken(containerKey, token)
                if (ad == null) {
                    if (!isCurrent) return
                    Logger.log("PangleAdProvider load empty ad list: slot=${request.slotId}")
                    request.eventListener?.onAdFailed(request.slotId, request.location, -3, "empty ad list")
                    return
                }
                if (!isCurrent) {
                    ad.destroy()
                    return
                }
                logAdLoadInfo(ad)
                bindAd(container, containerKey, token, ad, request)
            }
        }

        // For example, adType " Feed " normalises to "feed" and uses the native express loader;
        // any other value, including an empty string, uses the banner loader.
        when (normalizedAdType) {
            "feed", "own_task" -> adNative.loadNativeExpressAd(slot, listener)
            else -> adNative.loadBannerExpressAd(slot, listener)
        }
    }

    /**
     * Removing the token makes isCurrentToken false for every callback still in flight, so late
     * loads and renders for this container only destroy their ads.
     */
    override fun destroyAd(container: ViewGroup) {
        cancelPendingRetry(container)
        val containerKey = container.hashCode()
        loadTokens.remove(containerKey)
        retryCounts.remove(containerKey)
        val ref = adsByContainer.remove(containerKey)
        ref?.get()?.destroy()
        container.removeAllViews()
    }

    private fun bindAd(
        container: ViewGroup,
        containerKey: Int,
        token: Long,
        ad: TTNativeExpressAd,
        request: AdProviderRequest
    ) {
        // Each handler checks the token captured at load time, so an ad from an older load stays
        // quiet once a newer load or destroyAd has run.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                if (!isCurrentToken(containerKey, token)) return
                val adCode = buildAdCode(ad, request.location)
                // Reading the eCPM info is wrapped so that a failure there does not stop the click
                // from being reported.
                val ecpmInfo = runCatching { ad.mediationManager?.showEcpm }.getOrNull()
                Logger.log(
                    "PangleAdProvider onAdClicked clicked=true slotId=${request.slotId} adCode=$adCode " +
                        "type=$type codeId=${request.location} sceneCode=${request.sceneCode} " +
                        "page=${request.scene.page} " +
                        "ecpm=${ecpmInfo?.ecpm} sdk=${ecpmInfo?.sdkName} sdkSlotId=${ecpmInfo?.slotId}"
                )
                request.eventListener?.onAdClicked(request.slotId, adCode)
            }

            override fun onAdShow(view: View?, type: Int) {
                if (!isCurrentToken(containerKey, token)) return
                Logger.log("PangleAdProvider onAdShow")
                // onAdShown is sent here on the SDK show callback and again in onRenderSuccess
                // after the view is added, so a listener can receive it for both events.
                request.eventListener?.onAdShown(request.slotId, buildAdCode(ad, request.location))
                runCatching {
                    val ecpmInfo = ad.mediationManager?.showEcpm
                    ecpmInfo?.let {
                        Logger.log("PangleAdProvider ecpm=${it.ecpm} sdk=${it.sdkName} slotId=${it.slotId}")
                    }
                }
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                // A stale render outcome destroys the ad, since no container will take ownership
                // of it.
                if (!isCurrentToken(containerKey, token)) {
                    ad.destroy()
                    return
                }
                Logger.log("PangleAdProvider onRenderFail: code=$code msg=$msg")
                request.eventListener?.onAdFailed(request.slotId, buildAdCode(ad, request.location), code, msg)
                ad.destroy()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                if (!isCurrentToken(containerKey, token)) {
                    ad.destroy()
                    return
                }
                // Falls back from the callback view to other ways of getting the ad view; if none
                // yields a view, the render is reported as failure -5.
                val resolvedView = resolveAdView(ad, view)
                if (resolvedView == null) {
                    Logger.log("PangleAdProvider onRenderSuccess but ad view is null")
                    request.eventListener?.onAdFailed(
                        request.slotId,
                        buildAdCode(ad, request.location),
                        -5,
                        "ad view is null"
                    )
                    ad.destroy()
                    return
                }
                (resolvedView.parent as? ViewGroup)?.removeView(resolvedView)
                // The previous ad is read before the swap and destroyed only after the new view is
                // in place and recorded. It is destroyed only when it is a different instance, so
                // a repeat render of the same ad is kept.
                val previous = adsByContainer[containerKey]?.get()
                container.removeAllViews()
                container.addView(
                    resolvedView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                adsByContainer[containerKey] = WeakReference(ad)
                request.eventListener?.onAdShown(request.slotId, buildAdCode(ad, request.location))
                if (previous != null && previous !== ad) {
                    previous.destroy()
                }
            }
        })

        // The dislike callback needs an Activity; when the container context is not one, no
        // dislike handling is registered.
        val activity = container.context as? Activity
        if (activity != null) {
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {
                    Logger.log("PangleAdProvider dislike onShow")
                }

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    if (!isCurrentToken(containerKey, token)) return
                    Logger.log("PangleAdProvider dislike selected: $value")
                    request.eventListener?.onAdClosed(request.slotId, buildAdCode(ad, request.location))
                    container.removeAllViews()
                    // The view is cleared in any case, but the ad is destroyed and forgotten only
                    // if it is still the one recorded for the container, so a newer ad's entry
                    // stays.
                    val current = adsByContainer[containerKey]?.get()
                    if (current === ad) {
                        adsByContainer.remove(containerKey)
                        ad.destroy()
                    }
                }

                override fun onCancel() {
                    Logger.log("PangleAdProvider dislike onCancel")
                }
            })
        }
        // render is called last, after both listeners are attached, so render results reach them.
        ad.render()
    }

    private fun cancelPendingRetry(container: ViewGroup) {
        val key = container.hashCode()
        // Cancels the posted runnable for this container; the attempt count is kept.
        pendingRetries.remove(key)?.let { container.removeCallbacks(it) }
    }

    private fun isCurrentToken(containerKey: Int, token: Long): Boolean {
        // After destroyAd the map holds no value for the key, and null never equals a token, so
        // every callback for that container is treated as stale.
        return loadTokens[containerKey] == token
    }

    private fun logAdLoadInfo(ad: TTNativeExpressAd) {
        runCatching {
            // Because runCatching is inline, this return exits logAdLoadInfo itself; an ad without
            // a mediation manager logs nothing.
            val manager = ad.mediationManager ?: return
            val method = manager.javaClass.methods.firstOrNull {
                it.name == "getAdLoadInfo" && it.parameterCount == 0
            }
            val info = method?.invoke(manager)
            if (info != null) {
                Logger.log("PangleAdProvider adLoadInfo=$info")
            }
        }.onFailure {
            Logger.log("PangleAdProvider adLoadInfo read failed: ${it.message}")
        }
    }

    /**
     * Converts the requested dp size to pixels, or falls back to 363x90 dp when either dimension
     * is missing. At density 2.75 the fallback becomes 998x248 px (363 × 2.75 = 998.25; 90 × 2.75
     * = 247.5, which rounds up). Each side is at least 1 px, so a zero or negative request still
     * yields 1.
     */
    private fun computeAdSize(context: Context, request: AdProviderRequest): Pair<Int, Int> {
        val density = context.resources.displayMetrics.density
        val fallbackWidthDp = 363
        val fallbackHeightDp = 90
        val fallbackWidthPx = max((fallbackWidthDp * density).roundToInt(), 1)
        val fallbackHeightPx = max((fallbackHeightDp * density).roundToInt(), 1)
        val reqWidthDp = request.widthDp
        val reqHeightDp = request.heightDp
        return if (reqWidthDp != null && reqHeightDp != null) {
            val widthPx = max((reqWidthDp * density).roundToInt(), 1)
            val heightPx = max((reqHeightDp * density).roundToInt(), 1)
            Logger.log(
                "PangleAdProvider size dp->px: ${reqWidthDp}x${reqHeightDp}(dp/pt) -> ${widthPx}x${heightPx}px density=$density slot=${request.slotId}"
            )
            widthPx to heightPx
        } else {
            Logger.log(
                "PangleAdProvider size fallback dp->px: ${fallbackWidthDp}x${fallbackHeightDp}(dp/pt) -> ${fallbackWidthPx}x${fallbackHeightPx}px density=$density slot=${request.slotId}"
            )
            fallbackWidthPx to fallbackHeightPx
        }
    }

    private fun buildAdCode(ad: TTNativeExpressAd, location: String): String {
        // Prefers the mediation slot id reported for the shown ad and otherwise uses the trimmed
        // location, cut to 512 characters in both cases. With neither present, the result is
        // empty.
        val slotId = ad.mediationManager?.showEcpm?.slotId?.trim().orEmpty()
        return if (!slotId.isBlank()) slotId.take(512) else location.trim().take(512)
    }

    private fun resolveAdView(ad: TTNativeExpressAd, callbackView: View?): View? {
        // Tries the callback view, then expressAdView, then a reflective getAdView; reflection
        // errors yield null instead of throwing.
        return callbackView
            ?: ad.expressAdView
            ?: runCatching {
                val method = ad.javaClass.methods.firstOrNull { it.name == "getAdView" && it.parameterCount == 0 }
                method?.invoke(ad) as? View
            }.getOrNull()
    }

    private fun waitForSdkInit(container: ViewGroup, request: AdProviderRequest) {
        val key = container.hashCode()
        // With eight attempts and 800 ms between them, the ninth consecutive wait reports -4 after
        // about 6.4 seconds of posted delays.
        val attempt = (retryCounts[key] ?: 0) + 1
        val maxAttempts = 8
        if (attempt > maxAttempts) {
            retryCounts.remove(key)
            Logger.log("PangleAdProvider load skipped: sdk init timeout slot=${request.slotId}")
            request.eventListener?.onAdFailed(request.slotId, request.location, -4, "sdk init timeout")
            return
        }
        retryCounts[key] = attempt
        val retry = Runnable {
            // The runnable removes its own entry first, so the map keeps only retries that are
            // still pending.
            pendingRetries.remove(key)
            // A detached container ends the wait silently: the count is reset and no failure event
            // is sent.
            if (!container.isAttachedToWindow) {
                retryCounts.remove(key)
                return@Runnable
            }
            // Re-enters loadAd, which takes a new token and checks readiness again. If the SDK is
            // still not ready, control lands back here with the next attempt number.
            loadAd(container.context, container, request)
        }
        pendingRetries[key] = retry
        container.postDelayed(retry, 800L)
        Logger.log("PangleAdProvider waiting sdk init: retry=$attempt slot=${request.slotId}")
    }

    companion object
}
