/*
 * Turns a picked task category into a publish selection. It needs the last loaded flow, saves the
 * built selection in PublishTaskStore and then opens the first edit step. If no selection can be
 * built, it tells the user and reopens category choice.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean
import ad.pangle.reward.PublishTaskStore
import app.util.showToast

internal class CategorySelectCallback(private val activity: PublishStep2Activity) : (TaskCategoryBean?) -> Unit {
    override fun invoke(bean: TaskCategoryBean?) {
        activity.pendingOpenProjectStep = false
        val flowResponse = activity.latestFlowResponse
        if (flowResponse == null) {
            activity.showToast(activity.getString(R.string.publish_flow_not_loaded))
            return
        }
        val selection = activity.buildSelectionFromCategory(flowResponse, bean?.getFirstCategoryList().orEmpty())
        // A null selection means the category could not be used, so the user picks again within
        // the flow's business category.
        if (selection == null) {
            activity.showToast(activity.getString(R.string.publish_category_unavailable))
            activity.launchCategoryReselect(flowResponse.adItem.businessCategoryId)
            return
        }
        PublishTaskStore.setSelectionValue(selection)
        activity.launchEditStep1()
    }
}
