/*
 * Asks the activity to show its task rule detail dialog.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class RuleDetailShower(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.showTaskRuleDetailDialog()
    }
}
