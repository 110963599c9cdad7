/*
 * Callable that forwards to the activity's navigation after a successful action.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class AfterSuccessNavigator(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.navigateAfterActionSuccess()
    }
}
