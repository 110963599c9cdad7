package ad.placement

import android.content.Context
import android.view.ViewGroup

/**
 * 广告渲染平台。render/clear 默认转给 loadAd/destroyAd，平台实现其一即可。
 */
interface AdProvider {
    val name: String

    fun loadAd(context: Context, container: ViewGroup, request: AdProviderRequest) {}

    fun destroyAd(container: ViewGroup) {
        container.removeAllViews()
    }

    fun render(context: Context, container: ViewGroup, request: AdProviderRequest) {
        loadAd(context, container, request)
    }

    fun clear(container: ViewGroup) {
        destroyAd(container)
    }
}
