/*
 * Builds submission step data for a task through the activity's stepSubmitBuilder; the result may
 * be null, and callers must handle that before submitting.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditStepInfo
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

/**
 * 步骤构建处理器
 */
class StepBuilderHandler(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> List<CpaSubmitAuditStepInfo>? {
    override fun invoke(task: CpaTaskItem): List<CpaSubmitAuditStepInfo>? {
        return activity.stepSubmitBuilder.buildSubmitSteps(task)
    }
}
