package app.mock

import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewModal
import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskActionRefundTaskItem
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageAdItem
import cn.obsarix.mvvmframe.bean.shop.TaskManageAppRelation
import cn.obsarix.mvvmframe.bean.shop.TaskManageBalanceInfo
import cn.obsarix.mvvmframe.bean.shop.TaskManageCardBean
import cn.obsarix.mvvmframe.bean.shop.TaskManageCostDetails
import cn.obsarix.mvvmframe.bean.shop.TaskManageListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageOperationButton
import cn.obsarix.mvvmframe.bean.shop.TaskManageStatusCondition
import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropAutoConsumeConfigBean
import cn.obsarix.mvvmframe.bean.shop.TaskPropOptionBean
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyDataBean
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropUseResult
import cn.obsarix.mvvmframe.bean.shop.TaskStatsRowBean
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult

import java.util.Locale

/**
 * Each builder returns fixed data. Only the inputs noted on each method change the result.
 */
object TaskManageMockData {

    /**
     * Captured once, in epoch seconds, when the object is first initialised. Every expireTime
     * built from it is fixed from then on and does not move forward with later calls.
     */
    val startTimeSeconds: Long = System.currentTimeMillis() / 1000

    fun queryTaskCards(
        status: Int,
        search: String,
        pageNum: Int,
        pageSize: Int
    ): TaskManageListResponse {
        // Surrounding whitespace is dropped and the keyword is capped at 100 characters. That
        // capped form is what gets matched and echoed back. A blank keyword matches every card.
        val searchKeyword = search.trim().take(100)
        // The list order fixes the paging order: register, download trial, special edition,
        // picture-text. The match is a case-insensitive substring match on the item title only.
        val keywordCards = listOf(
            buildRegisterCard(),
            buildDownloadTrialCard(),
            buildJdSpecialCard(),
            buildPictureTextCard()
        ).filter { card ->
            searchKeyword.isBlank() || card.adItem.itemTitle.contains(searchKeyword, ignoreCase = true)
        }
        // The status counts come from the keyword-filtered cards before the status filter, so each
        // status count follows the search text but ignores the selected status. The total for 99
        // is always the number of matching cards.
        val statusConditions = buildStatusConditions(keywordCards)
        // 99 means no status filter. Any other value must equal itemStatus exactly, so a status no
        // card has gives an empty page with total 0.
        val filteredCards = if (status == 99) {
            keywordCards
        } else {
            keywordCards.filter { it.adItem.itemStatus == status }
        }
        val normalizedPageNum = pageNum.coerceAtLeast(1)
        // pageNum below 1 is read as 1, and pageSize is held between 1 and 20. For example, a
        // request for 50 per page returns at most 20, and the response reports the normalized
        // values, not the requested ones.
        val normalizedPageSize = pageSize.coerceIn(1, 20)
        // Offsets are clamped to the list size, so a page past the end yields an empty page
        // instead of an exception. Example: with 4 cards, pageNum 3 and pageSize 2 give start 4
        // and end 4, which is empty.
        val startIndex = ((normalizedPageNum - 1) * normalizedPageSize).coerceAtMost(filteredCards.size)
        val endIndex = (startIndex + normalizedPageSize).coerceAtMost(filteredCards.size)
        // Equal offsets happen only when startIndex has reached the list size, which covers both
        // an empty filter result and a page past the end.
        val pageRecords = if (startIndex >= endIndex) {
            emptyList()
        } else {
            filteredCards.subList(startIndex, endIndex)
        }
        // total counts all cards after both filters, not just the page records, so the client can
        // work out the page count.
        return TaskManageListResponse(
            searchKeyword = searchKeyword,
            statusConditions = statusConditions,
            records = pageRecords,
            total = filteredCards.size,
            pageNum = normalizedPageNum,
            pageSize = normalizedPageSize
        )
    }

    /**
     * The content is the same for every itemId, and only the id is echoed back. The two refund
     * entries are fixed.
     */
    fun buildOfflinePreview(itemId: Int): TaskActionPreviewResponse {
        return TaskActionPreviewResponse(
            itemId = itemId,
            itemTitle = "某 APP 拉新-春季投放",
            modal = TaskActionPreviewModal(
                title = "确认广告下线",
                content = "下线将退回各任务剩余托管金及下列置顶或推荐道具（若有）。"
            ),
            refundTaskList = listOf(
                TaskActionRefundTaskItem(
                    refundTaskTitle = "任务1001 下载注册-主流程·主任务",
                    refundText = "退回128.50元托管金；置顶3个；推荐1个"
                ),
                TaskActionRefundTaskItem(
                    refundTaskTitle = "任务1002 次日留存任务·后续任务",
                    refundText = "退回36.00元托管金；置顶1个"
                )
            )
        )
    }

    /**
     * A null itemId becomes 0. A null, zero or negative pendingJudgeNum counts as none pending.
     * That flag picks the title, the text and which refund list from buildRefundItems is shown.
     */
    fun buildPausePreview(itemId: Int?, pendingJudgeNum: Int?): TaskActionPreviewResponse {
        val safeItemId = itemId ?: 0
        val hasPendingJudgeNum = (pendingJudgeNum ?: 0) > 0
        return TaskActionPreviewResponse(
            itemId = safeItemId,
            itemTitle = "某 APP 拉新-春季投放",
            modal = TaskActionPreviewModal(
                title = if (hasPendingJudgeNum) "确认暂停主任务" else "确认暂停广告",
                content = if (hasPendingJudgeNum) {
                    "暂停后将退还该主任务下列置顶或推荐道具（若有）。本次不退回托管金。"
                } else {
                    "暂停后将按主任务退还以下置顶或推荐道具（若有）。本次不退回托管金。"
                }
            ),
            refundTaskList = buildRefundItems(refund = hasPendingJudgeNum)
        )
    }

    /**
     * The returned taskId is fixed and does not depend on itemId.
     */
    fun buildItemOnlineResult(itemId: Int): TaskOnlineResult {
        return TaskOnlineResult(
            itemId = itemId,
            taskId = 24326,
            onlineStatus = 2,
            needAudit = 2
        )
    }

    /**
     * Only taskId and needAudit are set, so every other field keeps its constructor default.
     */
    fun buildTaskOnlineResult(taskId: Int): TaskOnlineResult {
        return TaskOnlineResult(
            taskId = taskId,
            needAudit = 2
        )
    }

    /**
     * Only the rise above the base price is charged, and only on the 23 pending units. A lower or
     * equal new price therefore costs 0. Example: newJudgePrice 9.5 gives 1.0 * 23 = 23.0 cost, a
     * 1.15 fee and a 24.15 total.
     */
    fun buildAddPricePreview(taskId: Int, newJudgePrice: Double): TaskAddPricePreviewResponse {
        val pendingJudgeNum = 23
        val baseJudgePrice = 8.5
        val newCostAmount = (newJudgePrice - baseJudgePrice).coerceAtLeast(0.0) * pendingJudgeNum
        val newCostFeeAmount = newCostAmount * 0.05
        val newCostTotalAmount = newCostAmount + newCostFeeAmount
        return TaskAddPricePreviewResponse(
            taskId = taskId,
            taskName = "APP注册绑卡",
            oldJudgePrice = baseJudgePrice,
            oldJudgePriceDisplay = baseJudgePrice.formatPrice(),
            pendingJudgeNum = pendingJudgeNum,
            newJudgePrice = newJudgePrice,
            newJudgePriceDisplay = newJudgePrice.formatPrice(),
            costDetails = buildCostDetails(newCostAmount, newCostFeeAmount, newCostTotalAmount),
            balanceInfo = TaskManageBalanceInfo(
                balanceAmount = 1500.0,
                balanceAmountDisplay = 1500.0.formatPrice(),
                isEnough = newCostTotalAmount <= 1500.0
            )
        )
    }

    /**
     * Cost is addJudgeNum units at the fixed 8.5 price plus a 5% fee. addJudgeNum is not
     * range-checked, so 0 gives all-zero amounts. Example: 100 gives 850.0, fee 42.5 and total
     * 892.5.
     */
    fun buildAddQuantityPreview(taskId: Int, addJudgeNum: Int): TaskAddQuantityPreviewResponse {
        val baseJudgePrice = 8.5
        val newCostAmount = addJudgeNum * baseJudgePrice
        val newCostFeeAmount = newCostAmount * 0.05
        val newCostTotalAmount = newCostAmount + newCostFeeAmount
        return TaskAddQuantityPreviewResponse(
            taskId = taskId,
            taskName = "APP注册绑卡",
            addJudgeNum = addJudgeNum,
            judgePrice = baseJudgePrice,
            judgePriceDisplay = baseJudgePrice.formatPrice(),
            judgePriceUnit = "个",
            costDetails = buildCostDetails(newCostAmount, newCostFeeAmount, newCostTotalAmount),
            balanceInfo = TaskManageBalanceInfo(
                balanceAmount = 1500.0,
                balanceAmountDisplay = 1500.0.formatPrice(),
                isEnough = newCostTotalAmount <= 1500.0
            )
        )
    }

    /**
     * The cost is fixed and does not depend on taskId.
     */
    fun buildSubmitResult(taskId: Int): TaskSubmitActionResult {
        return TaskSubmitActionResult(
            taskId = taskId,
            costAmount = 1280.56
        )
    }

    /**
     * Only the REFRESH option depends on the arguments. Its propId is 2 when the selected code is
     * "REFRESH", which includes a null third argument, and 1 otherwise. The taskId and itemId are
     * echoed back, while the returned taskName and every other option are fixed.
     */
    fun buildPropStrategyPreview(
        taskId: Int,
        itemId: Int,
        taskName: String?
    ): TaskPropStrategyPreviewResponse {
        // the third argument selects the prop code; the refresh prop is the default
        val currentPropCode = taskName ?: "REFRESH"
        return TaskPropStrategyPreviewResponse(
            taskId = taskId,
            itemId = itemId,
            taskName = "APP注册绑卡",
            propTypeList = listOf(
                TaskPropOptionBean(
                    propCode = "REFRESH",
                    propName = "道具刷新",
                    inventory = 125,
                    price = 2.0,
                    priceDisplay = 2.0.formatPrice(),
                    effectDuration = 60,
                    effectDescription = "刷新后任务在首页展示",
                    effectRemarks = listOf("刷新+置顶=首页置顶并刷新曝光，时效延长20%"),
                    strategyConfiguration = TaskPropStrategyDataBean(
                        propId = if (currentPropCode == "REFRESH") 2 else 1,
                        enable = false,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            topPropId = 8,
                            intervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedInterval = 5,
                            maxCount = 1,
                            autoDisableJudgeNum = 0
                        )
                    )
                ),
                TaskPropOptionBean(
                    propCode = "TOP",
                    propName = "置顶道具",
                    inventory = 48,
                    price = 5.0,
                    priceDisplay = 5.0.formatPrice(),
                    effectDuration = 3600,
                    effectDescription = "任务置顶展示",
                    effectRemarks = emptyList(),
                    strategyConfiguration = TaskPropStrategyDataBean(
                        propId = 1,
                        enable = true,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            topPropId = 10,
                            intervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedInterval = 10,
                            maxCount = 1,
                            autoDisableJudgeNum = 5
                        )
                    )
                ),
                TaskPropOptionBean(
                    propCode = "RECOMMEND",
                    propName = "推荐道具",
                    inventory = 9,
                    price = 8.0,
                    priceDisplay = 8.0.formatPrice(),
                    effectDuration = 7200,
                    effectDescription = "首页推荐位展示",
                    effectRemarks = emptyList(),
                    strategyConfiguration = TaskPropStrategyDataBean(
                        propId = 1,
                        enable = false,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            topPropId = 9,
                            intervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedInterval = 30,
                            maxCount = 1,
                            autoDisableJudgeNum = 0
                        )
                    )
                )
            )
        )
    }

    fun buildPropStrategySaveResult(
        taskId: Int,
        itemId: Int,
        propCode: String,
        propId: Int
    ): TaskPropStrategySaveResult {
        return TaskPropStrategySaveResult(
            taskId = taskId,
            enable = itemId,
            propCode = propCode,
            propId = propId
        )
    }

    fun buildPropUseResult(
        taskId: Int,
        itemId: Int,
        propCode: String,
        count: Int
    ): TaskPropUseResult {

        // The remaining amount is 20 minus count, floored at 0. For example, count 5 leaves 15 and
        // count 25 leaves 0. A negative count yields more than 20.
        val amount = (20 - count).coerceAtLeast(0)
        return TaskPropUseResult(
            taskId = taskId,
            itemId = itemId,
            propCode = propCode,
            remainAmount = amount,
            expireTime = startTimeSeconds + 60 * 60
        )
    }

    /**
     * The conditions always come back in this fixed order with all eight entries, including those
     * with a count of 0. A card whose itemStatus is outside -1..5 counts only toward the 99 total.
     */
    fun buildStatusConditions(cards: List<TaskManageCardBean>): List<TaskManageStatusCondition> {
        // The map holds only statuses that actually occur, which is why each lookup below falls
        // back to 0.
        val statusCounterMap = cards.groupingBy { card -> card.adItem.itemStatus }.eachCount()
        return listOf(
            TaskManageStatusCondition(99, "全部", cards.size),
            TaskManageStatusCondition(-1, "草稿", statusCounterMap[-1] ?: 0),
            TaskManageStatusCondition(0, "待审核", statusCounterMap[0] ?: 0),
            TaskManageStatusCondition(1, "上线前测试", statusCounterMap[1] ?: 0),
            TaskManageStatusCondition(2, "上线投放", statusCounterMap[2] ?: 0),
            TaskManageStatusCondition(3, "暂停", statusCounterMap[3] ?: 0),
            TaskManageStatusCondition(4, "下线", statusCounterMap[4] ?: 0),
            TaskManageStatusCondition(5, "审核驳回", statusCounterMap[5] ?: 0)
        )
    }

    /**
     * itemStatus 2 places this card under status 2 and under 99 in queryTaskCards.
     */
    fun buildRegisterCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24325,
                userId = 100,
                itemTitle = "抖音极速版",
                appVersion = "1.0",
                itemType = 1,
                modeTitle = "现金",
                modeId = 6,
                categoryTypeName = "APP注册",
                itemStatus = 2,
                itemStatusTitle = "上线投放",
                actions = listOf(
                    TaskManageOperationButton(
                        title = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        type = 1,
                        enabled = true,
                        disabledReason = ""
                    ),
                    TaskManageOperationButton(
                        title = "暂停",
                        path = "/v1/merchant/task/pause/main",
                        type = 3,
                        enabled = true,
                        disabledReason = ""
                    )
                )
            ),
            appRelationInfo = listOf(
                TaskManageAppRelation(
                    appName = "抖音极速版",
                    appLogoUrl = "https://picsum.photos/100/100?random=301"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 317,
                    name = "APP注册绑卡",
                    taskType = 1,
                    taskTypeName = "主任务",
                    taskStepNumber = 1,
                    taskTotalStep = 1,
                    pendingJudgeNum = 200,
                    1,
                    judgePrice = 8.5,
                    judgePriceUnit = 1,
                    judgePriceUnitName = "元",
                    judgePerAction = 1,
                    userJudgeNumOriginal = 1000,
                    userJudgeNum = 1000,
                    taskJudgeStats = listOf(
                        TaskStatsRowBean("限量", 1000),
                        TaskStatsRowBean("已领", 800),
                        TaskStatsRowBean("剩余", 200),
                        TaskStatsRowBean("在做", 120)
                    ),
                    onlineStatus = 2,
                    onlineStatusName = "投放中",
                    autoSubmitStatus = 0,
                    autoSubmitStatusName = "正常投放",
                    autoSubmitStatusDetail = 28800,
                    autoOnlineTime = 18000,
                    autoHoldFeeTime = 1200,
                    congestibility = 1,
                    actions = listOf(
                        TaskManageOperationButton(
                            title = "加价",
                            path = "/v1/merchant/task/add-price/pre",
                            type = 5,
                            enabled = false,
                            disabledReason = "仅暂停状态任务可加价"
                        ),
                        TaskManageOperationButton(
                            title = "加量",
                            path = "/v1/merchant/task/add-count/pre",
                            type = 6,
                            enabled = true,
                            disabledReason = ""
                        ),
                        TaskManageOperationButton(
                            title = "暂停",
                            path = "/v1/merchant/task/pause/main",
                            type = 3,
                            enabled = true,
                            disabledReason = ""
                        )
                    )
                ),
                TaskManageTaskBean(
                    taskId = 318,
                    name = "次日留存",
                    taskType = 3,
                    taskTypeName = "留存任务",
                    taskStepNumber = 2,
                    taskTotalStep = 1,
                    pendingJudgeNum = 120,
                    1,
                    judgePrice = 3.0,
                    judgePriceUnit = 1,
                    judgePriceUnitName = "元",
                    judgePerAction = 1,
                    userJudgeNumOriginal = 600,
                    userJudgeNum = 600,
                    taskJudgeStats = listOf(
                        TaskStatsRowBean("限量", 600),
                        TaskStatsRowBean("已领", 480),
                        TaskStatsRowBean("剩余", 120),
                        TaskStatsRowBean("在做", 75)
                    ),
                    onlineStatus = 2,
                    onlineStatusName = "投放中",
                    autoSubmitStatus = 0,
                    autoSubmitStatusName = "正常投放",
                    actions = listOf(
                        TaskManageOperationButton(
                            title = "加量",
                            path = "/v1/merchant/task/add-count/pre",
                            type = 6,
                            enabled = true,
                            disabledReason = ""
                        ),
                        TaskManageOperationButton(
                            title = "暂停",
                            path = "/v1/merchant/task/pause/main",
                            type = 3,
                            enabled = true,
                            disabledReason = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * itemStatus 3 places this card under status 3. Its pending count of 23 matches the fixed
     * count in buildAddPricePreview.
     */
    fun buildDownloadTrialCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24326,
                userId = 100,
                itemTitle = "快手极速版",
                appVersion = "1.2",
                itemType = 1,
                modeTitle = "现金",
                modeId = 6,
                categoryTypeName = "APP拉新",
                itemStatus = 3,
                itemStatusTitle = "暂停",
                actions = listOf(
                    TaskManageOperationButton(
                        title = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        type = 1,
                        enabled = false,
                        disabledReason = "仅投放中广告的主任务可使用道具"
                    ),
                    TaskManageOperationButton(
                        title = "上线",
                        path = "/v1/merchant/task/item/online",
                        type = 2,
                        enabled = true,
                        disabledReason = ""
                    )
                )
            ),
            appRelationInfo = listOf(
                TaskManageAppRelation(
                    appName = "快手极速版",
                    appLogoUrl = "https://picsum.photos/100/100?random=302"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 400,
                    name = "APP下载试玩",
                    taskType = 1,
                    taskTypeName = "主任务",
                    pendingJudgeNum = 23,
                    judgePrice = 8.5,
                    judgePriceUnit = 1,
                    judgePriceUnitName = "元",
                    userJudgeNumOriginal = 500,
                    userJudgeNum = 500,
                    taskJudgeStats = listOf(
                        TaskStatsRowBean("限量", 500),
                        TaskStatsRowBean("已领", 477),
                        TaskStatsRowBean("剩余", 23),
                        TaskStatsRowBean("在做", 180)
                    ),
                    onlineStatus = 4,
                    onlineStatusName = "暂停",
                    autoSubmitStatus = 0,
                    autoSubmitStatusName = "用户暂停",
                    autoSubmitRemarks = "",
                    actions = listOf(
                        TaskManageOperationButton(
                            title = "上线",
                            path = "/v1/merchant/task/task/online",
                            type = 2,
                            enabled = true,
                            disabledReason = ""
                        ),
                        TaskManageOperationButton(
                            title = "编辑",
                            path = "/v1/merchant/publish/step2",
                            type = 4,
                            enabled = true,
                            disabledReason = ""
                        ),
                        TaskManageOperationButton(
                            title = "加价",
                            path = "/v1/merchant/task/add-price/pre",
                            type = 5,
                            enabled = true,
                            disabledReason = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * itemStatus 1 places this card under status 1.
     */
    fun buildJdSpecialCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24327,
                userId = 100,
                itemTitle = "京东特价版",
                appVersion = "1.0",
                itemType = 1,
                modeTitle = "现金",
                modeId = 7,
                categoryTypeName = "电商拉新",
                itemStatus = 1,
                itemStatusTitle = "待上线",
                actions = listOf(
                    TaskManageOperationButton(
                        title = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        type = 1,
                        enabled = false,
                        disabledReason = "仅投放中广告的主任务可使用道具"
                    ),
                    TaskManageOperationButton(
                        title = "上线",
                        path = "/v1/merchant/task/item/online",
                        type = 2,
                        enabled = true,
                        disabledReason = ""
                    ),
                    TaskManageOperationButton(
                        title = "编辑",
                        path = "/v1/merchant/publish/step2",
                        type = 4,
                        enabled = true,
                        disabledReason = ""
                    )
                )
            ),
            appRelationInfo = listOf(
                TaskManageAppRelation(
                    appName = "京东特价版",
                    appLogoUrl = "https://picsum.photos/100/100?random=303"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 500,
                    name = "APP下载注册",
                    taskType = 1,
                    taskTypeName = "主任务",
                    pendingJudgeNum = 0,
                    judgePrice = 6.0,
                    judgePriceUnit = 1,
                    judgePriceUnitName = "元",
                    userJudgeNumOriginal = 300,
                    userJudgeNum = 300,
                    taskJudgeStats = listOf(
                        TaskStatsRowBean("限量", 300),
                        TaskStatsRowBean("已领", 300),
                        TaskStatsRowBean("剩余", 0),
                        TaskStatsRowBean("在做", 0)
                    ),
                    onlineStatus = 2,
                    onlineStatusName = "投放中",
                    autoSubmitStatus = 0,
                    autoSubmitStatusName = "正常投放",
                    actions = listOf(
                        TaskManageOperationButton(
                            title = "编辑",
                            path = "/v1/merchant/publish/step2",
                            type = 4,
                            enabled = true,
                            disabledReason = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * itemStatus 5 places this card under status 5, and the rejection remark is shown with its
     * task.
     */
    fun buildPictureTextCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24328,
                userId = 100,
                itemTitle = "小红书任务",
                appVersion = "1.0",
                itemType = 1,
                modeTitle = "现金",
                modeId = 8,
                categoryTypeName = "内容互动",
                itemStatus = 5,
                itemStatusTitle = "审核驳回",
                actions = listOf(
                    TaskManageOperationButton(
                        title = "编辑",
                        path = "/v1/merchant/publish/step2",
                        type = 4,
                        enabled = true,
                        disabledReason = ""
                    )
                )
            ),
            appRelationInfo = listOf(
                TaskManageAppRelation(
                    appName = "小红书",
                    appLogoUrl = "https://picsum.photos/100/100?random=304"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 600,
                    name = "图文发布",
                    taskType = 1,
                    taskTypeName = "主任务",
                    pendingJudgeNum = 0,
                    judgePrice = 10.0,
                    judgePriceUnit = 1,
                    judgePriceUnitName = "元",
                    userJudgeNumOriginal = 100,
                    userJudgeNum = 100,
                    taskJudgeStats = listOf(
                        TaskStatsRowBean("限量", 100),
                        TaskStatsRowBean("已领", 100),
                        TaskStatsRowBean("剩余", 0),
                        TaskStatsRowBean("在做", 0)
                    ),
                    onlineStatus = 0,
                    onlineStatusName = "草稿",
                    autoSubmitStatus = 1,
                    autoSubmitStatusName = "审核驳回待修改",
                    autoSubmitRemarks = "步骤图示不完整，请补充示意截图",
                    actions = listOf(
                        TaskManageOperationButton(
                            title = "编辑",
                            path = "/v1/merchant/publish/step2",
                            type = 4,
                            enabled = true,
                            disabledReason = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * true yields the single-entry list used when the task has pending units. false yields the
     * list used for pausing the whole ad. Each branch always returns exactly one item.
     */
    fun buildRefundItems(refund: Boolean): List<TaskActionRefundTaskItem> {
        return if (refund) {
            listOf(
                TaskActionRefundTaskItem(
                    refundTaskTitle = "任务67890 下载注册-主流程·主任务",
                    refundText = "置顶1个"
                )
            )
        } else {
            listOf(
                TaskActionRefundTaskItem(
                    refundTaskTitle = "任务1001 下载注册-主流程·主任务",
                    refundText = "置顶3个；推荐2个"
                )
            )
        }
    }

    fun buildCostDetails(
        costAmount: Double,
        costFeeAmount: Double,
        costTotalAmount: Double
    ): TaskManageCostDetails {
        // costFeeRate is hard-coded to 0.05, and both preview callers multiply by the same 0.05 on
        // their own. If the rate changes here, those multipliers must change with it, or the shown
        // rate will not match the fee amount.
        return TaskManageCostDetails(
            costAmount = costAmount,
            costAmountDisplay = costAmount.formatPrice(),
            costFeeRate = 0.05,
            costFeeLimit = 5,
            costFeeAmount = costFeeAmount,
            costFeeAmountDisplay = costFeeAmount.formatPrice(),
            costTotalAmount = costTotalAmount,
            costTotalAmountDisplay = costTotalAmount.formatPrice()
        )
    }

    /**
     * Locale.CHINA fixes the number format, so the decimal point stays "." whatever the device
     * locale is. %.2f always prints two decimals, for example 8.5 becomes "¥8.50". A negative
     * value keeps its sign after the symbol, as in "¥-3.00".
     */
    fun Double.formatPrice(): String {
        return String.format(Locale.CHINA, "¥%.2f", this)
    }
}
