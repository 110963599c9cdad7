package cn.obsarix.mvvmframe.activity.cpa

/**
 * 提交审核处理器
 */
class SubmitAuditHandler(private val activity: CpaTaskDetailActivity) : (Int, Int, List<String>) -> Unit {
    /**
     * stepData is forwarded as given, with no emptiness check here.
     */
    override fun invoke(taskId: Int, submitId: Int, stepData: List<String>) {
        activity.mViewModel.submitAudit(taskId, submitId, stepData)
    }
}
