package app.cpa

import android.app.Application
import ad.pangle.reward.ActionType as ActionActionType
import ad.pangle.reward.PackageChecker
import ad.pangle.reward.ReconciledAction
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditStepInfo as CpaTaskStepSubmitData
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

/**
 * CPA 任务的动作执行器：按动作类型分派到构造时传入的回调。
 */
internal class CpaTaskActionHandler(
    private val application: Application,
    private val responseProvider: () -> CpaTaskDetailResponse?,
    private val buildStepSubmitData: (CpaTaskItem) -> List<CpaTaskStepSubmitData>?,
    private val openExternalUrl: (String) -> Boolean,
    private val showToast: (String) -> Unit,
    private val requestUninstall: (String) -> Boolean,
    private val triggerDownload: () -> Unit,
    private val triggerInstall: () -> Unit,
    private val triggerOpenTarget: () -> Unit,
    private val triggerInstallAppStore: () -> Unit,
    private val triggerOpenAppStoreClient: () -> Unit,
    private val startTask: (taskIndex: Int, taskId: Int, installCheckPass: Boolean?) -> Unit,
    private val reportDownload: (taskId: Int, recordId: Int?) -> Unit,
    private val reportInstall: (taskId: Int, recordId: Int?) -> Unit,
    private val reportOpen: (taskId: Int, recordId: Int?) -> Unit,
    private val installAppStore: (taskId: Int, recordId: Int?) -> Unit,
    private val openAppStore: (taskId: Int, recordId: Int?) -> Unit,
    private val submitAudit: (taskId: Int, recordId: Int?, taskStepData: List<CpaTaskStepSubmitData>) -> Unit,
    private val claimReward: (taskId: Int, recordId: Int?) -> Unit,
    private val reportTimeout: (taskId: Int, recordId: Int?) -> Unit,
    private val confirmFailure: (taskId: Int, recordId: Int?) -> Unit,
    private val applyArbitration: (taskId: Int) -> Unit,
    private val openArbitrationChatRoom: () -> Unit
) {

    /**
     * Maps the action's type to exactly one constructor callback; taskIndex is used only for
     * START, and types not matched here do nothing.
     */
    fun handleAction(action: ReconciledAction, task: CpaTaskItem, taskIndex: Int) {
        val taskId = task.taskId
        // A missing userDoTaskData or recordId becomes 0, so every record-based callback below
        // gets 0 instead of null even though its parameter is nullable.
        val recordId = task.userDoTaskData?.recordId ?: 0
        when (action.actionType) {
            ActionActionType.UNINSTALL -> {
                // Returns silently, with no toast, if the response, ad item, related app or
                // package name is null.
                val packageName = responseProvider.invoke()?.adItem?.relatedApp?.appPackage
                    ?: return
                // The toast appears only when the uninstall callback reports that it could not
                // start.
                if (!requestUninstall(packageName)) {
                    showToast("打开失败，请稍后重试")
                }
            }
            // Download, install and open actions call no-argument triggers, so no task id or
            // record id is passed to them from here.
            ActionActionType.DOWNLOAD -> triggerDownload.invoke()
            ActionActionType.INSTALL -> triggerInstall.invoke()
            // Both plain OPEN and the ASO skip variant go to the same open-target callback, as do
            // the two store-open types below.
            ActionActionType.OPEN,
            ActionActionType.ASO_SKIP_TO_OPEN -> triggerOpenTarget.invoke()
            ActionActionType.INSTALL_APP_STORE -> triggerInstallAppStore.invoke()
            ActionActionType.OPEN_APP_STORE,
            ActionActionType.ASO_SKIP_TO_OPEN_STORE -> triggerOpenAppStoreClient.invoke()

            ActionActionType.START -> {
                val response = responseProvider()
                val app = response?.adItem?.relatedApp
                // 任务类型 4 不做安装检查；仅关联应用类型为 1 时检查包是否已安装
                val isAppDetailPage = task.taskType == 4
                val hasInstalledAppFlow = !isAppDetailPage && app?.appType == 1
                // Yields a three-state result: null means no check was made, while true or false
                // comes from PackageChecker. For example, taskType 2, appType 1 and package "  "
                // trims to empty, so the result is null.
                val isInstallCheckPass = if (hasInstalledAppFlow) {
                    val packageName = (app?.appPackage ?: "").trim().takeIf { it.isNotEmpty() }
                    packageName?.let { PackageChecker(application).isPackageInstalled(it) }
                } else null
                // startTask receives the index, task id and check result, but not recordId.
                startTask.invoke(taskIndex, taskId, isInstallCheckPass)
            }

            ActionActionType.SUBMIT -> {
                // If the step builder returns null, nothing is submitted; an empty list is still
                // sent to submitAudit.
                val stepData = buildStepSubmitData(task) ?: return
                submitAudit.invoke(taskId, recordId, stepData)
            }

            ActionActionType.CLAIM_REWARD -> claimReward.invoke(taskId, recordId)
            ActionActionType.TIMEOUT -> reportTimeout.invoke(taskId, recordId)
            ActionActionType.CONFIRM_FAILURE -> confirmFailure.invoke(taskId, recordId)
            // Arbitration is requested with the task id only, and opening the chat room passes no
            // ids at all.
            ActionActionType.APPLY_ARBITRATION -> applyArbitration.invoke(taskId)
            ActionActionType.ARBITRATION_CHAT -> openArbitrationChatRoom.invoke()
            else -> Unit
        }
    }
}
