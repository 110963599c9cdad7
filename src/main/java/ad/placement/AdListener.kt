/*
 * Declares the event callbacks a container reports through; only onAdClicked must be implemented,
 * and the other four do nothing by default.
 */
package ad.placement

/**
 * 广告容器对外暴露的最小事件回调。
 * 除 onAdClicked 外均提供默认空实现。
 */
interface AdListener {
    fun onAdShown(slotId: String, adCode: String) {}
    fun onAdClicked(slotId: String, adCode: String)
    fun onAdFailed(slotId: String, adCode: String, errorCode: Int, errorMessage: String?) {}
    fun onAdClosed(slotId: String, adCode: String) {}
    fun onAdSkipped(slotId: String, adCode: String) {}
}
