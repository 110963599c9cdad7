/*
 * Routes ad requests for a container in one of two ways: through the strategy, keyed by slotId
 * (showAd), or straight from a runtime placement (showPlacement). Both paths end in
 * renderProvider, which picks a registered AdProvider by name and falls back to the "noop" entry.
 * The name of the provider that last rendered into a container is kept in the container's R.id.U8
 * tag, so later calls know which provider to clear. Every render gets a listener that runs a
 * reporting listener first and the caller's listener, if any, second.
 */
package ad.placement

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.obsarix.mvvmframe.R

/**
 * 广告管理器。
 *
 * 该对象不是广告平台 SDK，只是一个轻量门面：策略层负责回答“该展示什么”，
 * Provider 负责回答“怎么把内容画到容器里”。
 */
object AdManager {
    /**
     * Asked on every showAd call; replacing it affects only later calls, not what containers
     * already show.
     */
    var strategy: AdStrategy = PlacementResolver()

    /**
     * Keyed by provider name; renderProvider uses the "noop" entry for any name not found here.
     */
    val providers = mutableMapOf<String, AdProvider>(
        "noop" to NoopRenderer()
    )

    /**
     * 供外部业务注册自己的渲染器。注册时以 provider.name 为唯一键，后注册会覆盖同名渲染逻辑。
     */
    fun registerProvider(provider: AdProvider) {
        providers[provider.name] = provider
    }

    /**
     * 彻底移除广告及占位视图。
     */
    fun removeAd(container: ViewGroup) {
        // The placeholder goes first, then the provider recorded in the tag is told to clear and
        // the tag is reset.
        removePlaceholder(container)
        releaseAd(container)
    }

    /**
     * 释放容器里已经挂载的广告渲染结果。
     */
    fun releaseAd(container: ViewGroup) {
        // A container without a String tag, such as one never passed through renderProvider, has
        // nothing to release, so the method returns.
        val currentProviderName = container.getTag(R.id.U8) as? String ?: return
        providers[currentProviderName]?.clear(container)
        // The tag is reset even when that provider is no longer registered and clear was skipped,
        // so the next render treats the container as fresh.
        container.setTag(R.id.U8, null)
    }

    fun removePlaceholder(container: ViewGroup) {
        container.findViewWithTag<View>("ad_placeholder")?.let { placeholderView ->
            container.removeView(placeholderView)
        }
    }

    /**
     * 为传统广告位创建上报 listener。
     */
    fun createLoggingListener(slotId: String, location: String): AdListener {
        return LoggingAdListener(location = location)
    }

    /**
     * 为 runtime 广告位创建上报 listener。
     */
    fun createPlacementListener(placement: AdRuntimePlacement): AdListener {
        // Scene, trimmed position code and zone are fixed here, so every event reported for this
        // placement carries them.
        val reportPlacement = AdMediationReporter.Placement(
            scene = placement.scene,
            positionCode = placement.trimmedPositionCode,
            positionZone = placement.positionZone
        )
        return PlacementAdListener(placement = reportPlacement)
    }

    /**
     * reporter listener 先执行，业务侧 listener 后执行。
     */
    fun combineListeners(first: AdListener, second: AdListener?): AdListener {
        // With no caller listener the reporter is returned as is, with no wrapper.
        return if (second == null) {
            first
        } else {
            CompositeAdListener(first = first, second = second)
        }
    }

    /**
     * 按 slotId 由策略决定隐藏、展示占位文案或交给 Provider 渲染。
     */
    fun showAd(
        context: Context,
        slotId: String,
        container: ViewGroup,
        scene: AdScene = AdScene(),
        listener: AdListener? = null
    ) {
        when (val state = strategy.resolve(slotId, scene)) {
            AdState.Hidden -> {
                // Both placeholder and provider output are removed before hiding, so nothing stale
                // appears if the container is shown again later.
                removeAd(container)
                container.visibility = View.GONE
            }
            AdState.Placeholder -> {
                // Provider output is released here, and showPlaceholder then removes every
                // remaining child before adding the text.
                releaseAd(container)
                container.visibility = View.VISIBLE
                showPlaceholder(context, container)
            }
            is AdState.Provider -> {
                // Strategy-driven slots pass null size, zone 0 and a fixed scene code, unlike
                // showPlacement, which takes these from the placement.
                val defaultListener = createLoggingListener(slotId, state.location)
                renderProvider(
                    context = context,
                    container = container,
                    providerName = state.provider,
                    slotId = slotId,
                    adType = state.adType,
                    location = state.location,
                    widthDp = null,
                    heightDp = null,
                    positionZone = 0,
                    sceneCode = "",
                    scene = scene,
                    listener = combineListeners(defaultListener, listener)
                )
            }
        }
    }

    fun showPlaceholder(context: Context, container: ViewGroup) {
        removePlaceholder(container)
        // This drops any provider views as well, leaving the placeholder TextView as the only
        // child.
        container.removeAllViews()
        val placeholder = TextView(context).apply {
            tag = "ad_placeholder"
            text = context.getString(R.string.b0)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.x))
            textSize = 12f
            includeFontPadding = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        container.addView(placeholder)
    }

    /**
     * 展示 runtime 广告位：只有 banner、feed、own_banner、own_task 类型会渲染，
     * 其余类型或广告位编码为空时隐藏容器。
     */
    fun showPlacement(
        context: Context,
        placement: AdRuntimePlacement,
        container: ViewGroup,
        scene: AdScene = AdScene(),
        listener: AdListener? = null
    ) {

        // The display type is checked before the position code; failing either gives the same
        // result as AdState.Hidden in showAd.
        if (placement.normalizedDisplayType !in setOf("banner", "feed", "own_banner", "own_task")) {
            removeAd(container)
            container.visibility = View.GONE
            return
        }

        val positionCode = placement.trimmedPositionCode
        if (positionCode.isBlank()) {
            removeAd(container)
            container.visibility = View.GONE
            return
        }

        val defaultListener = createPlacementListener(placement)
        // A runtime placement has no slotId of its own, so one is built from policyId (a policyId
        // printing as 42 gives "runtime_42"), and the trimmed position code is passed as location.
        renderProvider(
            context = context,
            container = container,
            providerName = placement.provider,
            slotId = "runtime_${placement.policyId}",
            adType = placement.normalizedDisplayType,
            location = positionCode,
            widthDp = placement.widthDp,
            heightDp = placement.heightDp,
            positionZone = placement.positionZone,
            sceneCode = placement.scene,
            scene = scene,
            listener = combineListeners(defaultListener, listener)
        )
    }


    /**
     * 统一的 Provider 渲染收口：
     * - 容器隐藏 -> 显示
     * - provider 查不到时使用 noop
     * - 同 provider 视为幂等刷新，不强制 clear
     * - 切 provider 时先 clear 旧平台
     */
    private fun renderProvider(
        context: Context,
        container: ViewGroup,
        providerName: String,
        slotId: String,
        adType: String,
        location: String,
        widthDp: Int?,
        heightDp: Int?,
        positionZone: Int,
        sceneCode: String,
        scene: AdScene,
        listener: AdListener?
    ) {
        // Made visible first, in case an earlier Hidden result had set it to GONE.
        container.visibility = View.VISIBLE
        removePlaceholder(container)

        // An unregistered providerName falls back to noop; if noop is missing too,
        // selectedProvider is null, render is skipped and the tag still becomes "noop".
        val selectedProvider = providers[providerName] ?: providers["noop"]
        val selectedProviderName = selectedProvider?.name ?: "noop"
        val currentProviderName = container.getTag(R.id.U8) as? String
        // Example: with tag "noop" and selected "x", the names differ, so noop.clear runs before
        // x.render; with tag "x" and selected "x", x.render runs over its own earlier output.
        if (currentProviderName != selectedProviderName) {
            // provider 切换时先清理旧渲染结果。
            releaseAd(container)
        }

        selectedProvider?.render(
            context = context,
            container = container,
            request = AdProviderRequest(
                slotId = slotId,
                adType = adType,
                location = location,
                widthDp = widthDp,
                heightDp = heightDp,
                positionZone = positionZone,
                sceneCode = sceneCode,
                scene = scene,
                eventListener = listener
            )
        )
        // Written after render so the next call or releaseAd knows which provider owns the
        // container's contents.
        container.setTag(R.id.U8, selectedProviderName)
    }

}
