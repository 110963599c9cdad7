/*
 * Passes a URL to the activity so it opens it externally.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class ExternalUrlOpener(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.openExternalUrl(url)
    }
}
