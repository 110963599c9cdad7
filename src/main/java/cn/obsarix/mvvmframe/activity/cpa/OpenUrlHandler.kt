/*
 * Passes a URL string to the activity's openExternalUrl as a one-argument callback.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * URL 打开处理器
 */
class OpenUrlHandler(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.openExternalUrl(url)
    }
}
