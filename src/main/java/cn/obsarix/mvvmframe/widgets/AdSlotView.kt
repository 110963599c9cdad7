package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene

/**
 * 广告位容器：通过 AdManager 把运行时广告位渲染进自身
 */
class AdSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun show(placement: AdRuntimePlacement, scene: AdScene = AdScene(), listener: AdListener? = null) {
        AdManager.showPlacement(context, placement, this, scene, listener)
    }

    /**
     * [listener] 收到是否展示成功
     */
    fun show(placement: AdRuntimePlacement, scene: AdScene = AdScene(), listener: (Boolean) -> Unit) {
        show(placement, scene, object : AdListener {
            override fun onAdShown(slotId: String, adCode: String) = listener(true)
            override fun onAdClicked(slotId: String, adCode: String) {}
            override fun onAdFailed(slotId: String, adCode: String, errorCode: Int, errorMessage: String?) = listener(false)
        })
    }

    fun load(placement: AdRuntimePlacement, scene: AdScene = AdScene(), listener: AdListener? = null) = show(placement, scene, listener)

    fun loadAd(placement: AdRuntimePlacement, scene: AdScene = AdScene(), listener: AdListener? = null) = show(placement, scene, listener)

    fun bind(placement: AdRuntimePlacement, scene: AdScene = AdScene(), listener: AdListener? = null) = show(placement, scene, listener)

    /** 按 ConfigRegistry 中的固定广告位 [slotId] 展示 */
    fun loadScene(slotId: String, scene: AdScene = AdScene(), listener: AdListener? = null) {
        AdManager.showAd(context, slotId, this, scene, listener)
    }

    /** 释放已渲染的广告并移除占位 */
    fun clear() = AdManager.removeAd(this)

    fun reset() = clear()

    fun release() = clear()

    fun clearAd() = clear()
}
