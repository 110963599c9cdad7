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
     * Maps a task type code to a detail scenario. Codes 1002 to 1005 pick the rejected,
     * claim-reward, timeout and ASO cases; any other value, including unknown codes, falls back to
     * the main task.
     */
    fun selectTaskDetail(taskType: Int): CpaTaskDetailResponse = when (taskType) {
        1002 -> createRejectedTaskDetail()
        1003 -> createClaimRewardDetail()
        1004 -> createTimeoutTaskDetail()
        1005 -> createAsoTaskDetail()
        else -> createMainTaskDetail()
    }

    fun createMainTaskDetail(): CpaTaskDetailResponse {
        val mainTask = createMainTask(
            taskId = 101,
            title = "主任务",
            subTitle = "主任务",
            progress = 910001
        )
        // The main detail lists four tasks in a fixed order: main, follow-up, expired, then ASO.
        // The ASO task gets 0 for count, total and progress, so its steps carry empty submit
        // records.
        return CpaTaskDetailResponse(
            ad = createAdItem(mainTask.taskId, 7198),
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

    fun createRejectedTaskDetail(): CpaTaskDetailResponse {
        val rejectedTask = createRejectedTask(201, 920001)
        // The popup carries the same progress value, 920001, as the rejected task, and offers two
        // buttons whose opType values differ from the task's own operation key.
        return CpaTaskDetailResponse(
            ad = createAdItem(rejectedTask.taskId, 35800),
            merchantShop = createMerchantShop(true, true),
            taskList = listOf(
                rejectedTask,
                createFollowUpTask(202)
            ),
            popup = CpaPopup(
                popUpType = 2,
                title = "审核失败待修改",
                content = "审核未通过：截图缺少关键页面，请补充后重新提交",
                popUpRewardNotice = "",
                popUpBtn = listOf(
                    CpaPopupButton(text = "确认失败", opType = "confirm_fail"),
                    CpaPopupButton(text = "去修改", opType = "go_modify")
                ),
                progress = 920001,
                curReward = "2.00",
                rewardType = 1,
                rewardUnit = "元",
                taskTitleText = "主任务"
            )
        )
    }

    fun createClaimRewardDetail(): CpaTaskDetailResponse {
        val claimTask = createClaimRewardTask(301, 930001)
        // Popup type 1 with a single claim button; its progress, 930001, repeats the claim task's
        // progress.
        return CpaTaskDetailResponse(
            ad = createAdItem(claimTask.taskId, 86399),
            merchantShop = createMerchantShop(true, true),
            taskList = listOf(claimTask),
            popup = CpaPopup(
                popUpType = 1,
                title = "奖励待领取",
                content = "恭喜完成任务，快去领取奖励吧",
                popUpRewardNotice = "2.00元",
                popUpBtn = listOf(CpaPopupButton(text = "去领奖", opType = "claim_reward")),
                progress = 930001,
                curReward = "2.00",
                rewardType = 1,
                rewardUnit = "元",
                taskTitleText = "主任务"
            )
        )
    }

    /**
     * Reuses the rejected task and overrides only the fields that differ, so the reward, step list
     * and ids stay identical to the rejected case.
     */
    fun createTimeoutTaskDetail(): CpaTaskDetailResponse {
        val timeoutTask = createRejectedTask(401, 940001).copy(
            isHighlighted = true,
            tag = "超时失效",
            operations = listOf(
                CpaTaskOperation(
                    key = "task_failed",
                    text = "失败",
                    jumpUrl = "",
                    isBtn = false,
                    hint = "修改超时，任务已失效"
                )
            ),
            userTaskData = CpaUserDoTaskData(
                count = 3,
                totalCount = 18,
                progress = 940001,
                reward = "0",
                rewardType = 1,
                rewardUnit = "元",
                endTime = 1772546800
            ),
            failReason = "超过48小时未修改，任务已失效"
        )
        // A countdown of 0 and a shop with contact disabled go with the timed-out state; the popup
        // has no reward fields.
        return CpaTaskDetailResponse(
            ad = createAdItem(timeoutTask.taskId, remainingSeconds = 0),
            merchantShop = createMerchantShop(false, false),
            taskList = listOf(timeoutTask),
            popup = CpaPopup(
                popUpType = 4,
                title = "任务超时",
                content = "任务已超时，请确认超时失败",
                popUpRewardNotice = "",
                popUpBtn = listOf(CpaPopupButton(text = "超时失败", opType = "timeout_fail")),
                progress = 940001,
                taskTitleText = "主任务"
            )
        )
    }

    fun createAsoTaskDetail(): CpaTaskDetailResponse {
        // Count 1 of 21 with a nonzero progress, so both ASO steps get submit records. The first
        // step has status 0 and the second status 1.
        val asoTask = createAsoTask(501, 1, 21, 950001)
        return CpaTaskDetailResponse(
            ad = createAdItem(asoTask.taskId, 5400),
            merchantShop = createMerchantShop(false, true),
            taskList = listOf(asoTask, createFollowUpTask(502)),
            popup = CpaPopup()
        )
    }

    /**
     * remainingSeconds goes into taskCountDown unchanged. Every other field is the same for every
     * scenario, including the related app.
     */
    fun createAdItem(taskId: Int, remainingSeconds: Int): CpaAdItem = CpaAdItem(
        taskName = "唯赏鹿-抖音极速版拉新",
        taskDescribe = "APP拉新",
        budget = "8.50元",
        taskId = taskId,
        taskCountDown = remainingSeconds,
        cooperationMode = 1,
        adType = CpaAdType(type = "DOWNLOAD", typeDescribe = "下载类", typeName = "CPA", channel = "CPA"),
        openApp = CpaRelatedApp(
            appId = 1001,
            appName = "抖音极速版",
            appIcon = "https://picsum.photos/120/120?random=1001",
            appDescribe = "official",
            platform = 1,
            packageName = "com.ss.android.ugc.aweme.lite",
            downloadUrl = "https://download.example.com/aweme-lite.apk",
            appSize = 1
        )
    )

    /**
     * canContact enables both the contact and report buttons, and the contact tip is set only when
     * contact is disabled. isAttention switches the follow button's text and path together.
     * Blocking stays enabled in every case.
     */
    fun createMerchantShop(isAttention: Boolean, canContact: Boolean): CpaMerchantShop = CpaMerchantShop(
        shopId = 2001,
        merchantId = "202603030001",
        shopName = "抖音任务优选店",
        shopIcon = "https://picsum.photos/100/100?random=2001",
        businessType = 1,
        score = 96,
        tags = listOf("信誉高", "审核快", "可仲裁"),
        buttonList = listOf(
            CpaShopButton(text = "屏蔽", jumpUrl = "/v1/shop/block", enable = true, tip = "", style = 1),
            CpaShopButton(text = "联系", jumpUrl = "/v1/shop/contact", enable = canContact, tip = if (canContact) "" else "开始任务后才可以联系商家", style = 1),
            CpaShopButton(text = if (isAttention) "取消关注" else "关注", jumpUrl = if (isAttention) "/v1/shop/unfollow" else "/v1/shop/follow", enable = true, tip = "", style = 1),
            CpaShopButton(text = "举报", jumpUrl = "/v1/shop/report", enable = canContact, tip = "", style = 1)
        )
    )

    /**
     * subTitle is stored as taskType, not as a separate subtitle field. The same progress is
     * passed to all five steps, so they either all have records or all have empty ones.
     */
    fun createMainTask(taskId: Int, title: String, subTitle: String, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        title = title,
        styleType = 1,
        taskType = subTitle,
        tag = "投放中",
        tagColor = 1,
        shareStatus = 1,
        reward = "2.00元",
        onlyId = 1587,
        taskBeforeDescribe = "8分钟",
        taskAuditDescribe = "15分钟",
        endTime = 7198,
        favorableRate = 365,
        control = 1,
        isHighlighted = false,
        userTaskData = CpaUserDoTaskData(
            count = 1,
            totalCount = 4,
            progress = progress,
            reward = "2.00",
            rewardType = 1,
            rewardUnit = "元",
            endTime = 1772545900
        ),
        operations = listOf(CpaTaskOperation(key = "submit_audit", text = "提交审核", jumpUrl = "/v1/task/user/submit/main", isBtn = true, tips = "请检查截图和收集信息后再提交")),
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
     * Progress 0 is passed to both steps, so neither has a submitted record. The start operation
     * is not a button and only carries a hint.
     */
    fun createFollowUpTask(taskId: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        title = "后续任务",
        styleType = 1,
        taskType = "后续任务",
        tag = "待解锁",
        tagColor = 1,
        shareStatus = 2,
        reward = "1.50元",
        onlyId = 812,
        taskBeforeDescribe = "5分钟",
        taskAuditDescribe = "10分钟",
        endTime = 86400,
        favorableRate = 120,
        control = 1,
        isHighlighted = false,
        userTaskData = CpaUserDoTaskData(0, 0),
        operations = listOf(CpaTaskOperation(key = "start", text = "开始任务", jumpUrl = "", isBtn = false, hint = "请先完成主任务并领取奖励后再开启后续任务")),
        stepList = listOf(
            createCopyPasswordStep(11, 0),
            createExampleImageStep(12, 0)
        ),
        failReason = ""
    )

    /**
     * The user data is built with -1, -1, unlike the follow-up task's 0, 0. endTime and
     * favorableRate are 0, and control is 2.
     */
    fun createExpiredTask(taskId: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        title = "第3天留存任务",
        styleType = 1,
        taskType = "已过期",
        tag = "已过期",
        tagColor = 3,
        shareStatus = 1,
        reward = "3.00元",
        onlyId = 523,
        taskBeforeDescribe = "6分钟",
        taskAuditDescribe = "12分钟",
        endTime = 0,
        favorableRate = 0,
        control = 2,
        isHighlighted = false,
        userTaskData = CpaUserDoTaskData(-1, -1),
        operations = listOf(CpaTaskOperation(key = "expired", text = "已过期", jumpUrl = "", isBtn = false, hint = "留存任务已过期")),
        stepList = listOf(
            createOpenLinkStep(21, 0),
            createExampleImageStep(22, 0)
        ),
        failReason = ""
    )

    /**
     * Uses the same five step builders and step ids 1 to 5 as the main and claim-reward tasks, so
     * screens can be compared step by step. The operation key stays submit_audit, with only the
     * button text changed.
     */
    fun createRejectedTask(taskId: Int, progress: Int): CpaTaskItem {
        val stepList = listOf(
            createCopyPasswordStep(1, progress),
            createQrCodeStep(2, progress),
            createOpenLinkStep(3, progress),
            createCollectTextStep(4, progress),
            createExampleImageStep(5, progress)
        )
        return CpaTaskItem(
            taskId = taskId,
            title = "主任务",
            styleType = 1,
            taskType = "主任务",
            tag = "审核失败",
            tagColor = 1,
            shareStatus = 1,
            reward = "2.00元",
            onlyId = 1587,
            taskBeforeDescribe = "8分钟",
            taskAuditDescribe = "15分钟",
            endTime = 35800,
            favorableRate = 241,
            control = 1,
            isHighlighted = false,
            userTaskData = CpaUserDoTaskData(1, 16, progress, "2.00", 1, "元", 1772546100),
            operations = listOf(CpaTaskOperation(key = "submit_audit", text = "重新提交", jumpUrl = "/v1/task/user/submit/main", isBtn = true, tips = "24小时内提交，否则自动失败")),
            stepList = stepList,
            failReason = "截图不符合要求，请补充展示完整任务页"
        )
    }

    /**
     * The five steps match the main task, so a claimable task shows every step as already
     * submitted.
     */
    fun createClaimRewardTask(taskId: Int, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        title = "主任务",
        styleType = 1,
        taskType = "主任务",
        tag = "待领奖",
        tagColor = 1,
        shareStatus = 1,
        reward = "2.00元",
        onlyId = 2293,
        taskBeforeDescribe = "7分钟",
        taskAuditDescribe = "8分钟",
        endTime = 86400,
        favorableRate = 500,
        control = 1,
        isHighlighted = false,
        userTaskData = CpaUserDoTaskData(1, 11, progress, "2.00", 1, "元", 1772546200),
        operations = listOf(CpaTaskOperation(key = "claim_reward", text = "领取奖励", jumpUrl = "/v1/task/user/claim/main", isBtn = true, tips = "审核通过，奖励可立即领取")),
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
     * The only builder that sets styleType 4 and appStoreData. The operation opens the app market
     * named there instead of submitting steps.
     */
    fun createAsoTask(taskId: Int, count: Int, totalCount: Int, progress: Int): CpaTaskItem = CpaTaskItem(
        taskId = taskId,
        title = "ASO应用市场任务",
        styleType = 4,
        taskType = "ASO任务",
        tag = "投放中",
        tagColor = 1,
        shareStatus = 1,
        reward = "2.50元",
        onlyId = 624,
        taskBeforeDescribe = "10分钟",
        taskAuditDescribe = "18分钟",
        endTime = 5400,
        favorableRate = 88,
        control = 1,
        isHighlighted = false,
        userTaskData = CpaUserDoTaskData(count, totalCount, progress, "2.50", 1, "元", 1772546400),
        operations = listOf(CpaTaskOperation(key = "open_app_store", text = "打开应用市场", jumpUrl = "/v1/task/user/install-app-store/open", isBtn = true, tips = "请在应用市场内搜索并安装目标应用")),
        stepList = listOf(
            createCopyPasswordStep(31, progress, 0),
            createExampleImageStep(32, progress, 1)
        ),
        failReason = "",
        appStoreData = CpaAppStoreData(
            appMarketName = "应用宝",
            appMarketAppId = "com.tencent.android.qqdownloader",
            appMarketDownloadUrl = "https://sj.qq.com"
        )
    )

    /**
     * When progress is zero or less the step gets an empty CpaStepSubmitRecord, so follow-up and
     * expired tasks have no submitted data. Otherwise the record id is stepId + 10001, so step 1
     * gets 10002. status defaults to 1; the ASO task passes 0 and 1 explicitly.
     */
    fun createCopyPasswordStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 1,
        stepTitle = "复制口令",
        styleType = 1,
        status = status,
        prompt = "复制口令并打开目标应用完成指定操作",
        stepStyleData = mapOf(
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
        userSubmitStepData = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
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
     * The status is fixed at 1, and the record id follows the same stepId + 10001 rule as the
     * other steps, so step 2 gets 10003.
     */
    fun createQrCodeStep(stepId: Int, progress: Int): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 2,
        stepTitle = "保存二维码",
        styleType = 2,
        status = 1,
        prompt = "保存二维码后使用目标应用扫码进入",
        stepStyleData = mapOf(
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
        userSubmitStepData = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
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
     * Same empty-record rule for progress zero or less. Step 3 gets record id 10004, and status
     * can be overridden like the copy-password step.
     */
    fun createOpenLinkStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 3,
        stepTitle = "打开链接",
        styleType = 3,
        status = status,
        prompt = "打开活动链接并停留至少30秒",
        stepStyleData = mapOf(
            "linkUrl" to "https://activity.example.com/invite?code=JSG2026",
            "targetBrowser" to "2"
        ),
        userSubmitStepData = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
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
     * fieldSort lists the collectFields keys in display order. The submitted data nests the filled
     * values under "fields" using the same keys.
     */
    fun createCollectTextStep(stepId: Int, progress: Int): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 4,
        stepTitle = "收集文本",
        styleType = 4,
        status = 1,
        prompt = "请准确填写账号信息，审核将以此为准",
        stepStyleData = mapOf(
            "collectFields" to mapOf(
                "nickname" to "请输入抖音昵称",
                "phone" to "请输入绑定手机号"
            ),
            "fieldSort" to listOf("nickname", "phone")
        ),
        userSubmitStepData = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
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
     * The upload list has two images: the first has isUpload 0 and no OCR rules, the second has
     * isUpload 1 and a keyword rule. Unlike the other steps, the record id uses an offset of
     * 10101, so step 5 gets 10106. A progress of zero or less gives an empty record.
     */
    fun createExampleImageStep(stepId: Int, progress: Int, status: Int = 1): CpaStepItem = CpaStepItem(
        stepId = stepId,
        stepType = 5,
        stepTitle = "示例图上传",
        styleType = 5,
        status = status,
        prompt = "按示例上传截图，避免遮挡关键信息",
        stepStyleData = mapOf(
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
        userSubmitStepData = if (progress <= 0) CpaStepSubmitRecord() else createSubmitRecord(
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
     * Builds a submit record from plain values. progressId goes into the record's progress field,
     * stepProgress into stepProgress, and the timestamp is stored as its decimal string, so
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
        code = code,
        progress = progressId,
        stepProgress = stepProgress,
        stepId = stepId,
        stepType = stepType,
        styleType = styleType,
        remark = remark,
        data = data,
        timestamp = timestamp.toString()
    )
}
