/*
 * Sends the task id, submit id and collected step list to the view model's submitAudit as a
 * three-argument callback.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditStepInfo

/**
 * 提交审核处理器
 */
class SubmitAuditHandler(private val activity: CpaTaskDetailActivity) : (Int, Int, List<CpaSubmitAuditStepInfo>) -> Unit {
    override fun invoke(taskId: Int, submitId: Int, stepData: List<CpaSubmitAuditStepInfo>) {
        activity.mViewModel.submitAudit(taskId, submitId, stepData)
    }
}
