/*
 * Shows page loading and asks the view model to fetch the activity main data again.
 */
package cn.obsarix.mvvmframe.fragment.activity

internal class ActivityReloadCallback(private val fragment: ActivityFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        fragment.setPageLoading(true)
        fragment.mViewModel.loadActivityMain()
    }
}
