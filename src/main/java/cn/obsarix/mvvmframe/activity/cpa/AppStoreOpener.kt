/*
 * Callable that delegates opening the app store to the detail activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class AppStoreOpener(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.handleOpenAppStoreAction()
    }
}
