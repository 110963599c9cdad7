/*
 * Applies the option config. Server limit-time and review-cycle options are merged with the
 * activity's defaults, and a null response merges empty lists. Labels are synced first, then the
 * current tab's form is reloaded and the screen state is refreshed.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskConfigResponse

internal class LimitTimeConfigCallback(private val activity: PublishStep2Activity) : (PublishTaskConfigResponse?) -> Unit {
    override fun invoke(response: PublishTaskConfigResponse?) {
        activity.limitTimeOptions = activity.mergeOptions(response?.limitTimeType.orEmpty(), activity.defaultLimitTimeOptions)
        activity.reviewCycleOptions = activity.mergeOptions(response?.auditCycle.orEmpty(), activity.defaultReviewCycleOptions)
        activity.syncOptionLabels()
        activity.loadFormData(activity.currentTabIndex)
        activity.updateScreenState()
    }
}
