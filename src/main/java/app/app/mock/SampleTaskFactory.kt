/*
 * Builds fixed sample CPA task-detail responses for five scenarios: main task, rejected
 * submission, reward waiting to be claimed, timed-out task and app-store (ASO) task.
 * selectTaskDetail picks a scenario from an integer code, and each scenario builder puts together
 * a CpaTaskDetailResponse from an ad item, a merchant shop, a list of task items and a popup. Task
 * builders call the step builders, and a step builder calls createSubmitRecord only when it gets a
 * positive progress value. The object holds no fields, so every call returns freshly built values
 * and the call order does not matter.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.cpa.CpaAdItem
import cn.obsarix.mvvmframe.bean.cpa.CpaAdType
import cn.obsarix.mvvmframe.bean.cpa.CpaAppStoreData
import cn.obsarix.mvvmframe.bean.cpa.CpaMerchantShop
import cn.obsarix.mvvmframe.bean.cpa.CpaPopup
import cn.obsarix.mvvmframe.bean.cpa.CpaPopupButton
import cn.obsarix.mvvmframe.bean.cpa.CpaRelatedApp
import cn.obsarix.mvvmframe.bean.cpa.CpaShopButton
import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import cn.obsarix.mvvmframe.bean.cpa.CpaStepSubmitRecord
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskOperation
import cn.obsarix.mvvmframe.bean.cpa.CpaUserDoTaskData

/**
 * 模拟任务数据工厂，覆盖主任务、后续任务、过期任务、ASO 与店铺信息。
 */
object SampleTaskFactory {

    /**
     * Only the four codes 1002 to 1005 are matched. Any other value, such as 0, a negative number
     * or 1001, falls to the else branch and returns the main-task scenario.
     */
    fun selectTaskDetail(taskType: Int): CpaTaskDetailResponse = when (taskType) {
        1002 -> createRejectedTaskDetail()
        1003 -> createClaimRewardDetail()
        1004 -> createTimeoutTaskDetail()
        1005 -> createAsoTaskDetail()
        else -> createMainTaskDetail()
    }

    /**
     * The ad item's 7198 seconds matches the main task's own remainTimeSeconds. The shop is built
     * as not followed but contactable. The empty CpaPopup() means this scenario carries no popup
     * content.
     */
    fun createMainTaskDetail(): CpaTaskDetailResponse {
        // Progress 910001 is positive, so all five steps get submit records. The same value also
        // becomes the task's userDoTaskData.recordId and each record's taskRecordId.
        val mainTask = createMainTask(
            taskId = 101,
            title = "主任务",
            subTitle = "主任务",
            progress = 910001
        )
        // nowTaskId comes from mainTask, so it is 101, the first entry of the list. The ASO task
        // at the end gets count 0, totalCount 0 and progress 0, so its two steps have empty
        // records. The ASO task with records appears only in createAsoTaskDetail.
        return CpaTaskDetailResponse(
            adItem = createAdItem(mainTask.taskId, 7198),
            merchantShop = createMerchantShop(false, true),
            taskList = listOf(
                mainTask,
                createFollowUpTask(102),
                createExpiredTask(103),
                createAsoTask(104, 0, 0, 0)
            ),
            popup = CpaPopup()
        )
    }

    /**
     * A main task after a failed review, followed by one follow-up task. The popup offers either
     * confirming the failure or going back to modify the submission.
     */
    fun createRejectedTaskDetail(): CpaTaskDetailResponse {
        // 920001 is typed again by hand as the popup's recordId below, so the two must be changed
        // together to stay in step.
        val rejectedTask = createRejectedTask(201, 920001)
        // The 35800 seconds here matches createRejectedTask's remainTimeSeconds. isAttention is
        // true, so the shop's third button reads as unfollow and points at the unfollow path. The
        // popup amount is an empty string while the record reward fields still carry 2.00 in unit
        // 1.
        return CpaTaskDetailResponse(
            adItem = createAdItem(rejectedTask.taskId, 35800),
            merchantShop = createMerchantShop(true, true),
            taskList = listOf(
                rejectedTask,
                createFollowUpTask(202)
            ),
            popup = CpaPopup(
                popupType = 2,
                title = "审核失败待修改",
                content = "审核未通过：截图缺少关键页面，请补充后重新提交",
                amount = "",
                buttons = listOf(
                    CpaPopupButton(text = "确认失败", action = "confirm_fail"),
                    CpaPopupButton(text = "去修改", action = "go_modify")
                ),
                recordId = 920001,
                recordRewardAmount = "2.00",
                recordRewardUnit = 1,
                recordRewardUnitLabel = "元",
                taskName = "主任务"
            )
        )
    }

    /**
     * A single main task whose review passed, with popupType 1 and one claim button.
     */
    fun createClaimRewardDetail(): CpaTaskDetailResponse {
        // Progress 930001 gives all five steps submit records and is repeated by hand as the
        // popup's recordId.
        val claimTask = createClaimRewardTask(301, 930001)
        // The ad item gets 86399 seconds while createClaimRewardTask sets 86400 on the task
        // itself, so the two countdowns differ by one second. The popup amount string "2.00元" is
        // written out, unlike the empty amount in the rejected and timeout popups.
        return CpaTaskDetailResponse(
            adItem = createAdItem(claimTask.taskId, 86399),
            merchantShop = createMerchantShop(true, true),
            taskList = listOf(claimTask),
            popup = CpaPopup(
                popupType = 1,
                title = "奖励待领取",
                content = "恭喜完成任务，快去领取奖励吧",
                amount = "2.00元",
                buttons = listOf(CpaPopupButton(text = "去领奖", action = "claim_reward")),
                recordId = 930001,
                recordRewardAmount = "2.00",
                recordRewardUnit = 1,
                recordRewardUnitLabel = "元",
                taskName = "主任务"
            )
        )
    }

    /**
     * Builds the timeout case on top of the rejected task rather than from scratch, then shows
     * popupType 4 with a single timeout button.
     */
    fun createTimeoutTaskDetail(): CpaTaskDetailResponse {
        // copy keeps taskId 401, remainTimeSeconds 35800 and the five steps with records built
        // from 940001. It replaces the status label, the timeout flag, the operations, the user
        // data and the failure reason. The one operation is disabled and has an empty path. The
        // user data moves to mainStatus 3 and subStatus 18 with a reward amount of "0".
        val timeoutTask = createRejectedTask(401, 940001).copy(
            isTimeout = true,
            taskStatusLabel = "超时失效",
            taskOperations = listOf(
                CpaTaskOperation(
                    type = "task_failed",
                    name = "失败",
                    path = "",
                    enabled = false,
                    disabledTip = "修改超时，任务已失效"
                )
            ),
            userDoTaskData = CpaUserDoTaskData(
                mainStatus = 3,
                subStatus = 18,
                recordId = 940001,
                recordRewardAmount = "0",
                recordRewardUnit = 1,
                recordRewardUnitLabel = "元",
                statusUpdateTime = 1772546800
            ),
            failReason = "超过48小时未修改，任务已失效"
        )
        // remainingSeconds is 0 here even though the copied task still reports 35800.
        // createMerchantShop(false, false) leaves the shop unfollowed, disables the contact button
        // with its tip, and also disables the report button. The popup sets no reward fields, so
        // those keep CpaPopup's defaults.
        return CpaTaskDetailResponse(
            adItem = createAdItem(timeoutTask.taskId, remainingSeconds = 0),
            merchantShop = createMerchantShop(false, false),
            taskList = listOf(timeoutTask),
            popup = CpaPopup(
                popupType = 4,
                title = "任务超时",
                content = "任务已超时，请确认超时失败",
                amount = "",
                buttons = listOf(CpaPopupButton(text = "超时失败", action = "timeout_fail")),
                recordId = 940001,
                taskName = "主任务"
            )
        )
    }

    /**
     * The ASO scenario with recorded progress, followed by a follow-up task with id 502 that has
     * no records.
     */
    fun createAsoTaskDetail(): CpaTaskDetailResponse {
        // The arguments are count 1, totalCount 21 and progress 950001. count and totalCount go
        // positionally into the first two CpaUserDoTaskData slots, where the other builders put
        // mainStatus and subStatus. Because progress is positive, both ASO steps get submit
        // records.
        val asoTask = createAsoTask(501, 1, 21, 950001)
        // The ad item's 5400 seconds matches createAsoTask's remainTimeSeconds, and the shop is
        // the unfollowed, contactable variant.
        return CpaTaskDetailResponse(
            adItem = createAdItem(asoTask.taskId, 5400),
            merchantShop = createMerchantShop(false, true),
            taskList = listOf(asoTask, createFollowUpTask(502)),
            popup = CpaPopup()
        )
    }

    /**
     * remainingSeconds goes into remainTimeSeconds unchanged. Every other field is the same for
     * every scenario, including the related app.
     */
    fun createAdItem(taskId: Int, remainingSeconds: Int): CpaAdItem = CpaAdItem(
        projectName = "唯赏鹿-抖音极速版拉新",
        businessCategoryName = "APP拉新",
        totalReward = "8.50元",
        nowTaskId = taskId,
        remainTimeSeconds = remainingSeconds,
        adTypeId = 1,
        adType = CpaAdType(mainTypeCode = "DOWNLOAD", mainTypeName = "下载类", subTypeCode = "CPA", subTypeName = "CPA"),
        relatedApp = CpaRelatedApp(
            appId = 1001,
            appName = "抖音极速版",
            appIcon = "https://picsum.photos/120/120?random=1001",
            channelCode = "official",
            appType = 1,
            appPackage = "com.ss.android.ugc.aweme.lite",
            downloadUrl = "https://download.example.com/aweme-lite.apk",
            downloadType = 1
        )
    )

    /**
     * The shop always has four buttons in this order: block, contact, follow toggle, report.
     * isAttention changes only the third button's name and path. canContact sets enabled on both
     * contact and report, but only contact gets a disabled tip when it is false. For example,
     * (true, true) gives an unfollow button with the other three buttons enabled.
     */
    fun createMerchantShop(isAttention: Boolean, canContact: Boolean): CpaMerchantShop = CpaMerchantShop(
        shopId = 2001,
        shopCode = "202603030001",
        shopName = "抖音任务优选店",
        shopLogo = "https://picsum.photos/100/100?random=2001",
        isDeposit = 1,
        shopCreditScore = 96,
        shopTags = listOf("信誉高", "审核快", "可仲裁"),
        shopOperationButtons = listOf(
            CpaShopButton(name = "屏蔽", path = "/v1/shop/block", enabled = true, disabledTip = "", pathType = 1),
            CpaShopButton(name = "联系", path = "/v1/shop/contact", enabled = canContact, disabledTip = if (canContact) "" else "开始任务后才可以联系商家", pathType = 1),
            CpaShopButton(name = if (isAttention) "取消关注" else "关注", path = if (isAttention) "/v1/shop/unfollow" else "/v1/shop/follow", enabled = true, disabledTip = "", pathType = 1),
            CpaShopButton(name = "举报", path = "/v1/shop/report", enabled = canContact, disabledTip = "", pathType = 1)
        )
    )

    /**
     * subTitle is stored as taskTypeLabel, not as a separate subtitle field. The same progress is
     * passed to all five steps, so they either all have records or all have empty ones.
     */
    fun createMainTask(taskId: Int, title: String, subTitle: String, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        taskName = title,
        taskType = 1,
        taskTypeLabel = subTitle,
        taskStatusLabel = "投放中",
        onDays = 1,
        onTimes = 1,
        currentReward = "2.00元",
        totalEarnNum = 1587,
        taskDuration = "8分钟",
        auditDuration = "15分钟",
        remainTimeSeconds = 7198,
        remainTotalQuantity = 365,
        taskQuantityType = 1,
        isTimeout = false,
        userDoTaskData = CpaUserDoTaskData(
            mainStatus = 1,
            subStatus = 4,
            recordId = progress,
            recordRewardAmount = "2.00",
            recordRewardUnit = 1,
            recordRewardUnitLabel = "元",
            statusUpdateTime = 1772545900
        ),
        taskOperations = listOf(CpaTaskOperation(type = "submit_audit", name = "提交审核", path = "/v1/task/user/submit/main", enabled = true, bubbleTip = "请检查截图和收集信息后再提交")),
        stepList = listOf(
            createCopyPasswordStep(1, progress),
            createQrCodeStep(2, progress),
            createOpenLinkStep(3, progress),
            createCollectTextStep(4, progress),
            createExampleImageStep(5, progress)
        ),
        failReason = ""
    )

    /**
     * A locked task: CpaUserDoTaskData(0, 0) fills only the first two slots and leaves the rest to
     * that class's defaults. The single start operation is disabled with a tip and has an empty
     * path. Step ids 11 and 12 get progress 0, so both have empty CpaStepSubmitRecord values.
     */
    fun createFollowUpTask(taskId: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        taskName = "后续任务",
        taskType = 1,
        taskTypeLabel = "后续任务",
        taskStatusLabel = "待解锁",
        onDays = 1,
        onTimes = 2,
        currentReward = "1.50元",
        totalEarnNum = 812,
        taskDuration = "5分钟",
        auditDuration = "10分钟",
        remainTimeSeconds = 86400,
        remainTotalQuantity = 120,
        taskQuantityType = 1,
        isTimeout = false,
        userDoTaskData = CpaUserDoTaskData(0, 0),
        taskOperations = listOf(CpaTaskOperation(type = "start", name = "开始任务", path = "", enabled = false, disabledTip = "请先完成主任务并领取奖励后再开启后续任务")),
        stepList = listOf(
            createCopyPasswordStep(11, 0),
            createExampleImageStep(12, 0)
        ),
        failReason = ""
    )

    /**
     * The user data is built with -1, -1, unlike the follow-up task's 0, 0. remainTimeSeconds and
     * remainTotalQuantity are 0, and taskQuantityType is 2.
     */
    fun createExpiredTask(taskId: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        taskName = "第3天留存任务",
        taskType = 1,
        taskTypeLabel = "已过期",
        taskStatusLabel = "已过期",
        onDays = 3,
        onTimes = 1,
        currentReward = "3.00元",
        totalEarnNum = 523,
        taskDuration = "6分钟",
        auditDuration = "12分钟",
        remainTimeSeconds = 0,
        remainTotalQuantity = 0,
        taskQuantityType = 2,
        isTimeout = false,
        userDoTaskData = CpaUserDoTaskData(-1, -1),
        taskOperations = listOf(CpaTaskOperation(type = "expired", name = "已过期", path = "", enabled = false, disabledTip = "留存任务已过期")),
        stepList = listOf(
            createOpenLinkStep(21, 0),
            createExampleImageStep(22, 0)
        ),
        failReason = ""
    )

    /**
     * Same shape as the main task, but the status label is 审核失败 and the user data is mainStatus 1,
     * subStatus 16, passed by position. The only operation resubmits to the same submit path the
     * main task uses, and a failReason is filled in.
     */
    fun createRejectedTask(taskId: Int, progress: Int): CpaTaskItem {
        // The list is built first so the copy in createTimeoutTaskDetail inherits it. Step ids 1
        // to 5 mean the record ids are 10002 to 10005 for the first four steps and 10106 for the
        // image step.
        val stepList = listOf(
            createCopyPasswordStep(1, progress),
            createQrCodeStep(2, progress),
            createOpenLinkStep(3, progress),
            createCollectTextStep(4, progress),
            createExampleImageStep(5, progress)
        )
        // remainTimeSeconds 35800 and remainTotalQuantity 241 differ from the main task's 7198 and
        // 365. The rejected and timeout scenarios copy these values into their ad items.
        return CpaTaskItem(
            taskId = taskId,
            taskName = "主任务",
            taskType = 1,
            taskTypeLabel = "主任务",
            taskStatusLabel = "审核失败",
            onDays = 1,
            onTimes = 1,
            currentReward = "2.00元",
            totalEarnNum = 1587,
            taskDuration = "8分钟",
            auditDuration = "15分钟",
            remainTimeSeconds = 35800,
            remainTotalQuantity = 241,
            taskQuantityType = 1,
            isTimeout = false,
            userDoTaskData = CpaUserDoTaskData(1, 16, progress, "2.00", 1, "元", 1772546100),
            taskOperations = listOf(CpaTaskOperation(type = "submit_audit", name = "重新提交", path = "/v1/task/user/submit/main", enabled = true, bubbleTip = "24小时内提交，否则自动失败")),
            stepList = stepList,
            failReason = "截图不符合要求，请补充展示完整任务页"
        )
    }

    /**
     * A main task after a passed review: subStatus 11 and a single enabled claim_reward operation
     * on the claim path. It has the same five step ids as the main and rejected tasks, so their
     * record ids match those tasks' ids.
     */
    fun createClaimRewardTask(taskId: Int, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        taskName = "主任务",
        taskType = 1,
        taskTypeLabel = "主任务",
        taskStatusLabel = "待领奖",
        onDays = 1,
        onTimes = 1,
        currentReward = "2.00元",
        totalEarnNum = 2293,
        taskDuration = "7分钟",
        auditDuration = "8分钟",
        remainTimeSeconds = 86400,
        remainTotalQuantity = 500,
        taskQuantityType = 1,
        isTimeout = false,
        userDoTaskData = CpaUserDoTaskData(1, 11, progress, "2.00", 1, "元", 1772546200),
        taskOperations = listOf(CpaTaskOperation(type = "claim_reward", name = "领取奖励", path = "/v1/task/user/claim/main", enabled = true, bubbleTip = "审核通过，奖励可立即领取")),
        stepList = listOf(
            createCopyPasswordStep(1, progress),
            createQrCodeStep(2, progress),
            createOpenLinkStep(3, progress),
            createCollectTextStep(4, progress),
            createExampleImageStep(5, progress)
        ),
        failReason = ""
    )

    /**
     * The only builder that sets taskType 4 and appStoreData. The operation opens the app market
     * named there instead of submitting steps.
     */
    fun createAsoTask(taskId: Int, count: Int, totalCount: Int, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        taskName = "ASO应用市场任务",
        taskType = 4,
        taskTypeLabel = "ASO任务",
        taskStatusLabel = "投放中",
        onDays = 1,
        onTimes = 1,
        currentReward = "2.50元",
        totalEarnNum = 624,
        taskDuration = "10分钟",
        auditDuration = "18分钟",
        remainTimeSeconds = 5400,
        remainTotalQuantity = 88,
        taskQuantityType = 1,
        isTimeout = false,
        userDoTaskData = CpaUserDoTaskData(count, totalCount, progress, "2.50", 1, "元", 1772546400),
        taskOperations = listOf(CpaTaskOperation(type = "open_app_store", name = "打开应用市场", path = "/v1/task/user/install-app-store/open", enabled = true, bubbleTip = "请在应用市场内搜索并安装目标应用")),
        stepList = listOf(
            createCopyPasswordStep(31, progress, 0),
            createExampleImageStep(32, progress, 1)
        ),
        failReason = "",
        appStoreData = CpaAppStoreData(
            appStoreName = "应用宝",
            appStorePackage = "com.tencent.android.qqdownloader",
            appStoreDownloadUrl = "https://sj.qq.com"
        )
    )

    /**
     * When progress is zero or less the step gets an empty CpaStepSubmitRecord, so follow-up and
     * expired tasks have no submitted data. Otherwise the record id is stepId + 10001, so step 1
     * gets 10002. status (isRequired) defaults to 1; the ASO task passes 0 and 1 explicitly.
     */
    fun createCopyPasswordStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 1,
        stepName = "复制口令",
        stepSort = 1,
        isRequired = status,
        stepDesc = "复制口令并打开目标应用完成指定操作",
        stepBasicParams = mapOf(
            "password" to "9.35 hMx:/ 复制此口令打开抖音极速版",
            "targetEntities" to listOf(
                mapOf(
                    "entity_name" to "抖音",
                    "icon_url" to "https://picsum.photos/80/80?random=2101",
                    "target_identifier" to "com.ss.android.ugc.aweme",
                    "platform" to 1,
                    "platform_label" to "安卓"
                )
            )
        ),
        userSubmitList = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
            progressId = stepId + 10001,
            stepProgress = progress,
            stepId = stepId,
            stepType = 1,
            styleType = 2,
            data = emptyMap<String, Any>(),
            remark = "",
            code = 0,
            timestamp = 1772545600
        )
    )

    /**
     * Unlike the copy-password, open-link and image steps, this builder has no status parameter,
     * so isRequired is always 1. With stepId 2 the record id is 10003. The record's stepType 1 is
     * stored as submitRound and styleType 2 as stepStatus, with an empty map as the submitted
     * data.
     */
    fun createQrCodeStep(stepId: Int, progress: Int): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 2,
        stepName = "保存二维码",
        stepSort = 2,
        isRequired = 1,
        stepDesc = "保存二维码后使用目标应用扫码进入",
        stepBasicParams = mapOf(
            "qrcodeUrl" to "https://picsum.photos/360/360?random=2201",
            "targetEntities" to listOf(
                mapOf(
                    "entity_name" to "微信",
                    "icon_url" to "https://picsum.photos/80/80?random=2202",
                    "target_identifier" to "com.tencent.mm",
                    "platform" to 1,
                    "platform_label" to "安卓"
                )
            )
        ),
        userSubmitList = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
            progressId = stepId + 10001,
            stepProgress = progress,
            stepId = stepId,
            stepType = 1,
            styleType = 2,
            data = emptyMap<String, Any>(),
            remark = "",
            code = 0,
            timestamp = 1772545650
        )
    )

    /**
     * Every call in this factory leaves status at its default of 1. The expired task calls it with
     * stepId 21 and progress 0, so that step's record is empty. With stepId 3 and positive
     * progress the record id is 10004.
     */
    fun createOpenLinkStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 3,
        stepName = "打开链接",
        stepSort = 3,
        isRequired = status,
        stepDesc = "打开活动链接并停留至少30秒",
        stepBasicParams = mapOf(
            "linkUrl" to "https://activity.example.com/invite?code=JSG2026",
            "targetBrowser" to "2"
        ),
        userSubmitList = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
            progressId = stepId + 10001,
            stepProgress = progress,
            stepId = stepId,
            stepType = 1,
            styleType = 2,
            data = emptyMap<String, Any>(),
            remark = "",
            code = 0,
            timestamp = 1772545700
        )
    )

    /**
     * The submitted data nests a fields map whose keys match collectFields and fieldSort. Its
     * styleType is 1, while the copy-password, QR and open-link steps use 2. With stepId 4 the
     * record id is 10005.
     */
    fun createCollectTextStep(stepId: Int, progress: Int): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 4,
        stepName = "收集文本",
        stepSort = 4,
        isRequired = 1,
        stepDesc = "请准确填写账号信息，审核将以此为准",
        stepBasicParams = mapOf(
            "collectFields" to mapOf(
                "nickname" to "请输入抖音昵称",
                "phone" to "请输入绑定手机号"
            ),
            "fieldSort" to listOf("nickname", "phone")
        ),
        userSubmitList = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
            progressId = stepId + 10001,
            stepProgress = progress,
            stepId = stepId,
            stepType = 1,
            styleType = 1,
            data = mapOf(
                "fields" to mapOf(
                    "nickname" to "赏金猎人小陈",
                    "phone" to "138****5678"
                )
            ),
            remark = "",
            code = 0,
            timestamp = 1772545750
        )
    )

    /**
     * The record id here is stepId + 10101, not stepId + 10001 as in the other steps, so step 5
     * gets 10106 and the ASO step 32 gets 10133. The record uses stepType 2 and styleType 1. The
     * params list two images, one example with isUpload 0 and one required upload with isUpload 1
     * and a keyword OCR rule, yet the submitted data holds a single URL.
     */
    fun createExampleImageStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 5,
        stepName = "示例图上传",
        stepSort = 5,
        isRequired = status,
        stepDesc = "按示例上传截图，避免遮挡关键信息",
        stepBasicParams = mapOf(
            "uploadImg" to listOf(
                mapOf(
                    "imgUrl" to "https://picsum.photos/540/960?random=2501",
                    "isUpload" to 0,
                    "imgType" to "示例图",
                    "ocrVerifyRules" to emptyList<Map<String, Any>>()
                    ),
                mapOf(
                    "imgUrl" to "https://picsum.photos/540/960?random=2502",
                    "isUpload" to 1,
                    "imgType" to "账号截图",
                    "ocrVerifyRules" to listOf(
                        mapOf(
                            "ruleType" to 1,
                            "ruleName" to "包含关键词",
                            "containStr" to listOf("抖音", "极速版")
                        )
                    )
                )
            ),
            "imgSizeLimit" to 20
        ),
        userSubmitList = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
            progressId = stepId + 10101,
            stepProgress = progress,
            stepId = stepId,
            stepType = 2,
            styleType = 1,
            data = mapOf(
                "uploadImg" to listOf("https://picsum.photos/600/1000?random=2602")
            ),
            remark = "",
            code = 0,
            timestamp = 1772545900
        )
    )

    /**
     * Builds a submit record from plain values. progressId goes into the record's stepRecordId,
     * stepProgress into taskRecordId, and the timestamp is stored as its decimal string, so
     * 1772545600 becomes "1772545600".
     */
    fun createSubmitRecord(
        progressId: Int,
        stepProgress: Int,
        stepId: Int,
        stepType: Int,
        styleType: Int,
        data: Any?,
        remark: String = "",
        code: Int = 0,
        timestamp: Long
    ): CpaStepSubmitRecord = CpaStepSubmitRecord(
        reasonType = code,
        stepRecordId = progressId,
        taskRecordId = stepProgress,
        stepId = stepId,
        submitRound = stepType,
        stepStatus = styleType,
        stepFailReason = remark,
        stepSubmitData = data,
        createTime = timestamp.toString()
    )
}
