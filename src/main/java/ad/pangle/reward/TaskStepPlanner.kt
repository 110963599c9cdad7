/*
 * Decides which button a task screen shows next. resolve is the entry point. It sends mode 3,
 * kinds other than 0 or 1, a fixed list of types and kind-1 tasks with an open step straight to
 * parseOperation, which mirrors the first server operation. The remaining tasks go to
 * resolveUninstall, resolveAppStore or resolveInstall, which check installed packages through
 * checker and compare them with the planned and reported steps. Every path ends in a
 * ReconciledAction. Its reportSteps come from remainingSteps over stepOrder, so mode 4 and the
 * other modes use different step sequences.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskOperation

class TaskStepPlanner(val checker: PackageChecker) {

    /**
     * Fallback used by parseStatus for status strings it does not know; type 19 yields COMPLETED,
     * and any other type yields WAIT_AUDIT.
     */
    fun defaultStatus(type: Int): ActionType = when (type) {
        19 -> ActionType.COMPLETED
        else -> ActionType.WAIT_AUDIT
    }

    /**
     * Maps a server status string to an ActionType. Two failure strings share FAILED, and unknown
     * strings defer to defaultStatus, which parseOperation feeds with the operation's pathType.
     */
    fun parseStatus(statusStr: String, type: Int): ActionType = when (statusStr) {
        "start" -> ActionType.START
        "open" -> ActionType.OPEN
        "download" -> ActionType.DOWNLOAD
        "install" -> ActionType.INSTALL
        "install_app_store" -> ActionType.INSTALL_APP_STORE
        "open_app_store" -> ActionType.OPEN_APP_STORE
        "submit_audit" -> ActionType.SUBMIT
        "wait_audit" -> ActionType.WAIT_AUDIT
        "task_failed", "arbitration_failed" -> ActionType.FAILED
        "arbitration_in_progress" -> ActionType.ARBITRATION_CHAT
        "confirm_failure" -> ActionType.CONFIRM_FAILURE
        "apply_arbitration" -> ActionType.APPLY_ARBITRATION
        "claim_reward" -> ActionType.CLAIM_REWARD
        "completed" -> ActionType.COMPLETED
        "expired" -> ActionType.EXPIRED
        "timeout" -> ActionType.TIMEOUT
        "gave_up" -> ActionType.GAVE_UP
        else -> defaultStatus(type)
    }

    /**
     * Only the five device-side step strings yield a StepType; statuses such as start or
     * submit_audit give null, so parseOperation reports no steps for them.
     */
    fun parseStep(statusStr: String): StepType? = when (statusStr) {
        "open" -> StepType.OPEN
        "download" -> StepType.DOWNLOAD
        "install" -> StepType.INSTALL
        "install_app_store" -> StepType.INSTALL_APP_STORE
        "open_app_store" -> StepType.OPEN_APP_STORE
        else -> null
    }

    /**
     * This when has no else branch, so it must name each StepType; labelOf and statusOf both need
     * a case for any new step.
     */
    fun labelOf(step: StepType): String = when (step) {
        StepType.INSTALL_APP_STORE -> "安装应用市场"
        StepType.OPEN_APP_STORE -> "去打开应用市场"
        StepType.DOWNLOAD -> "去下载"
        StepType.INSTALL -> "去安装"
        StepType.OPEN -> "去打开"
    }

    fun statusOf(step: StepType): ActionType = when (step) {
        StepType.INSTALL_APP_STORE -> ActionType.INSTALL_APP_STORE
        StepType.OPEN_APP_STORE -> ActionType.OPEN_APP_STORE
        StepType.DOWNLOAD -> ActionType.DOWNLOAD
        StepType.INSTALL -> ActionType.INSTALL
        StepType.OPEN -> ActionType.OPEN
    }

    /**
     * The button text is labelOverride when given, otherwise labelOf(step); the steps to report
     * are those up to and including step that are not in completed.
     */
    fun buildStep(
        mode: Int,
        step: StepType,
        completed: Set<StepType>,
        labelOverride: String? = null,
        bubbleTip: String? = null,
    ): ReconciledAction {
        return ReconciledAction(
            buttonText = labelOverride ?: labelOf(step),
            actionType = statusOf(step),
            reportSteps = remainingSteps(mode, step, completed),
            bubbleTip = bubbleTip,
        )
    }

    /**
     * Mode 4 puts the two app-store steps first; every other mode, including unknown ones, uses
     * download, install, open.
     */
    fun stepOrder(mode: Int): List<StepType> = when (mode) {
        4 -> listOf(
            StepType.INSTALL_APP_STORE,
            StepType.OPEN_APP_STORE,
            StepType.DOWNLOAD,
            StepType.INSTALL,
            StepType.OPEN
        )

        else -> listOf(StepType.DOWNLOAD, StepType.INSTALL, StepType.OPEN)
    }

    /**
     * Example: mode 1, target INSTALL, completed {DOWNLOAD}. The order is [DOWNLOAD, INSTALL,
     * OPEN], targetIndex is 1, subList(0, 2) is [DOWNLOAD, INSTALL], and filtering leaves
     * [INSTALL]. A target absent from the mode's order, such as OPEN_APP_STORE in mode 1, returns
     * an empty list.
     */
    fun remainingSteps(mode: Int, target: StepType, completed: Set<StepType>): List<StepType> {
        val order = stepOrder(mode)
        val targetIndex = order.indexOf(target)
        if (targetIndex < 0) return emptyList()
        return order.subList(0, targetIndex + 1).filter { it !in completed }
    }

    /**
     * Steps a task of this type expects in mode 4 or mode 1. Unlisted modes or types give an empty
     * set, and resolve subtracts the reported steps from this set.
     */
    fun planSteps(mode: Int, type: Int): Set<StepType> = when (mode) {
        4 -> when (type) {
            2 -> setOf(StepType.INSTALL_APP_STORE, StepType.OPEN_APP_STORE, StepType.DOWNLOAD)
            3 -> setOf(StepType.INSTALL_APP_STORE, StepType.OPEN_APP_STORE, StepType.DOWNLOAD, StepType.INSTALL)
            4 -> setOf(
                StepType.INSTALL_APP_STORE,
                StepType.OPEN_APP_STORE,
                StepType.DOWNLOAD,
                StepType.INSTALL,
                StepType.OPEN
            )

            20 -> setOf(StepType.INSTALL_APP_STORE)
            21 -> setOf(StepType.INSTALL_APP_STORE, StepType.OPEN_APP_STORE)
            else -> emptySet()
        }

        1 -> when (type) {
            2 -> setOf(StepType.DOWNLOAD)
            3 -> setOf(StepType.DOWNLOAD, StepType.INSTALL)
            4 -> setOf(StepType.DOWNLOAD, StepType.INSTALL, StepType.OPEN)
            else -> emptySet()
        }

        else -> emptySet()
    }

    /**
     * Only the first operation is read. With none, a disabled START placeholder is returned.
     * Otherwise the operation's name, enabled flag and tips are copied, with bubbleTip kept only
     * when enabled and disabledTip only when disabled.
     */
    fun parseOperation(operations: List<CpaTaskOperation>, mode: Int, completed: Set<StepType>): ReconciledAction {
        val op = operations.firstOrNull() ?: return ReconciledAction(
            buttonText = "加载中",
            actionType = ActionType.START,
            enabled = false,
        )
        val actionType = parseStatus(op.type, op.pathType)
        val step = parseStep(op.type)
        val reportSteps = if (step != null) remainingSteps(mode, step, completed) else emptyList()
        return ReconciledAction(
            buttonText = op.name,
            actionType = actionType,
            reportSteps = reportSteps,
            originalOperation = op,
            enabled = op.enabled,
            bubbleTip = if (op.enabled) op.bubbleTip else null,
            disabledTip = if (!op.enabled) op.disabledTip else null,
        )
    }

    fun resolve(
        kind: Int,
        type: Int,
        taskOperations: List<CpaTaskOperation>,
        packageName: String,
        mode: Int,
        exist: Int,
        srcPackageName: String?,
        hasOpenStep: Boolean,
        hasDownloadStep: Boolean,
        hasInstallAppStoreStep: Boolean,
        reportedSteps: Set<StepType>,
    ): ReconciledAction {
        // These four checks run before any package lookup, so such tasks always show the server's
        // first operation unchanged.
        if (mode == 3) {
            return parseOperation(taskOperations, mode, reportedSteps)
        }

        if (kind != 0 && kind != 1) {
            return parseOperation(taskOperations, mode, reportedSteps)
        }
        if (type in listOf(5, 6, 7, 8, 11, 15, 16, 17)) {
            return parseOperation(taskOperations, mode, reportedSteps)
        }
        if (hasOpenStep && kind == 1) {
            return parseOperation(taskOperations, mode, reportedSteps)
        }

        val isAppStoreMode = mode == 4
        // A blank package name skips the checker and counts as not installed.
        val pkgInstalled = packageName.isNotBlank() && checker.isPackageInstalled(packageName)
        val srcInstalled = !srcPackageName.isNullOrBlank() && checker.isPackageInstalled(srcPackageName)

        // This is the planned steps minus those already reported. It is this set, not
        // reportedSteps, that resolveAppStore and resolveInstall receive as completed.
        val actualPlanned: Set<StepType> = planSteps(mode, type) - reportedSteps

        // Reached only when kind is 0 or 1 and, for kind 1, hasOpenStep is false; kind 1 with type
        // 0 is handled the same as kind 0.
        if (kind == 0 || (kind == 1 && type == 0)) {
            val action = resolveUninstall(isAppStoreMode, pkgInstalled, taskOperations, mode, reportedSteps)
            return action
        }

        if (mode == 4) {
            val action = resolveAppStore(
                type,
                srcInstalled,
                pkgInstalled,
                hasDownloadStep,
                hasInstallAppStoreStep,
                actualPlanned,
                taskOperations
            )
            return action
        }

        if (mode == 1) {
            val action = resolveInstall(type, exist, pkgInstalled, hasDownloadStep, actualPlanned, taskOperations)
            return action
        }

        // Modes other than 1, 3 and 4 fall back to the server operation.
        return parseOperation(taskOperations, mode, reportedSteps)
    }

    fun resolveInstall(
        type: Int,
        exist: Int,
        pkgInstalled: Boolean,
        hasDownloadStep: Boolean,
        completed: Set<StepType>,
        operations: List<CpaTaskOperation>,
    ): ReconciledAction {
        val handledTypes = listOf(1, 2, 3, 4)
        // Only exist == 1 with types 1 to 4 is reconciled locally; anything else mirrors the
        // server operation in mode 1.
        if (exist != 1 || type !in handledTypes) {
            return parseOperation(operations, 1, completed)
        }

        // A type-4 task whose app is installed and whose OPEN step is in completed is left to the
        // server operation.
        if (type == 4 && pkgInstalled && StepType.OPEN in completed) {
            return parseOperation(operations, 1, completed)
        }
        // An installed app goes to OPEN. Otherwise a recorded download step means INSTALL, or else
        // the download restarts. Example: app not installed with hasDownloadStep true gives
        // INSTALL and its matching tip.
        val nextStep = when {
            pkgInstalled -> StepType.OPEN
            hasDownloadStep -> StepType.INSTALL
            else -> StepType.DOWNLOAD
        }
        val tip = when (nextStep) {
            StepType.INSTALL -> "应用已下载完成，请点击安装"
            StepType.OPEN -> "安装完成，请打开目标应用"
            StepType.DOWNLOAD -> "应用已被卸载，请重新下载安装"
            else -> null
        }
        return buildStep(1, nextStep, completed, bubbleTip = tip)
    }

    fun resolveAppStore(
        type: Int,
        srcPkgInstalled: Boolean,
        pkgInstalled: Boolean,
        hasDownloadStep: Boolean,
        hasInstallAppStoreStep: Boolean,
        completed: Set<StepType>,
        operations: List<CpaTaskOperation>,
    ): ReconciledAction {
        // Types outside this list, including unknown ones, mirror the server operation in mode 4.
        val validTypes = listOf(1, 20, 21, 2, 3, 4)
        if (type !in validTypes) {
            return parseOperation(operations, 4, completed)
        }

        if (type == 4 && pkgInstalled && StepType.OPEN in completed) {
            return parseOperation(operations, 4, completed)
        }

        // An installed app-store package starts at OPEN_APP_STORE; any other case starts at
        // INSTALL_APP_STORE.
        val firstStep = when {
            srcPkgInstalled -> StepType.OPEN_APP_STORE
            !srcPkgInstalled && !hasInstallAppStoreStep -> StepType.INSTALL_APP_STORE
            else -> StepType.INSTALL_APP_STORE
        }

        // From OPEN_APP_STORE the step moves on only once OPEN_APP_STORE is in completed; it then
        // goes to OPEN, INSTALL or DOWNLOAD. Example: store installed, completed
        // {INSTALL_APP_STORE}. OPEN_APP_STORE is missing from completed, so the step stays there,
        // and remainingSteps gives [OPEN_APP_STORE].
        val finalStep = when (firstStep) {
            StepType.OPEN_APP_STORE -> {
                when {
                    StepType.OPEN_APP_STORE !in completed -> StepType.OPEN_APP_STORE
                    pkgInstalled -> StepType.OPEN
                    hasDownloadStep -> StepType.INSTALL
                    else -> StepType.DOWNLOAD
                }
            }

            else -> firstStep
        }
        // Only INSTALL_APP_STORE gets an override, chosen by hasInstallAppStoreStep; null lets
        // buildStep fall back to labelOf.
        val label = when (finalStep) {
            StepType.INSTALL_APP_STORE -> {
                if (hasInstallAppStoreStep)
                    "安装应用市场"
                else
                    "下载应用市场"
            }

            else -> null
        }
        // This when over finalStep has no else, so each StepType needs a tip here.
        val tip = when (finalStep) {
            StepType.OPEN_APP_STORE -> "应用市场已安装，请先打开应用市场"
            StepType.INSTALL_APP_STORE -> {
                if (hasInstallAppStoreStep)
                    "应用市场已下载完成，请点击安装"
                else
                    "应用市场已被卸载，请先重新下载"
            }

            StepType.DOWNLOAD -> "目标应用已被卸载，请重新下载安装"
            StepType.OPEN -> "安装完成，请打开目标应用"
            StepType.INSTALL -> "应用已下载完成，请点击安装"
        }

        return buildStep(4, finalStep, completed, label, bubbleTip = tip)
    }

    fun resolveUninstall(
        isAppStoreMode: Boolean,
        pkgInstalled: Boolean,
        operations: List<CpaTaskOperation>,
        mode: Int,
        completed: Set<StepType>,
    ): ReconciledAction {
        // 应用市场模式下目标应用已安装时，需先卸载
        if (isAppStoreMode && pkgInstalled) {
            // reportSteps and enabled are not set here, so they take ReconciledAction's defaults.
            return ReconciledAction(
                buttonText = "点击卸载已有应用",
                actionType = ActionType.UNINSTALL,
                bubbleTip = "ASO任务要求通过应用市场下载，请先卸载已有版本"
            )
        }
        // Outside mode 4, or when the app is absent, the server operation is shown.
        return parseOperation(operations, mode, completed)
    }
}
