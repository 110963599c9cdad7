/*
 * Builds task-management responses entirely from literals in memory, with no network or storage.
 * It serves a paged, searchable list of four ad cards, previews for offline, pause, price and
 * quantity actions, prop strategy data, and results for online, submit, save and prop use.
 * queryTaskCards rebuilds the four cards on every call, filters them by keyword, derives the
 * status tabs through buildStatusConditions, and only then applies the status filter and paging.
 * The price and quantity previews compute a cost plus a 5% fee and pass it to buildCostDetails,
 * and every money label goes through formatPrice. The only shared state is startTimeSeconds, so
 * calls need no order and no result is remembered by later calls.
 */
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
 * Apart from startTimeSeconds, no method reads or writes shared state. Each method builds new
 * result objects from its arguments and literals, so calls can come in any order and never change
 * each other's results.
 */
object TaskManageMockData {

    /**
     * Epoch seconds are taken once, when the object is first initialized, not on each call.
     * buildPropUseResult adds one hour to this value, so every prop-use result in one process
     * reports the same effectEndTime no matter when the prop is used.
     */
    val startTimeSeconds: Long = System.currentTimeMillis() / 1000

    /**
     * The steps run in this order: keyword filter, tab counts, status filter, then paging. Status
     * 99 keeps every card. Any other value keeps only cards whose item status equals it, so an
     * unknown status gives an empty page with total 0. The total counts the filtered cards before
     * paging, while the list holds at most one page.
     */
    fun queryTaskCards(
        status: Int,
        search: String,
        pageNum: Int,
        pageSize: Int
    ): TaskManageListResponse {
        // The search text is trimmed and cut to 100 characters before use. This normalized form,
        // not the raw argument, is echoed back as search, and a blank result turns the title
        // filter off.
        val searchKeyword = search.trim().take(100)
        // Cards match by case-insensitive substring of the item title only. Task names and app
        // names are not searched.
        val keywordCards = listOf(
            buildRegisterCard(),
            buildDownloadTrialCard(),
            buildJdSpecialCard(),
            buildPictureTextCard()
        ).filter { card ->
            searchKeyword.isBlank() || card.adItem.itemTitle.contains(searchKeyword, ignoreCase = true)
        }
        // Counts come from the keyword-filtered cards before the status filter, so each tab shows
        // how many search hits it holds even while another tab is selected. With an empty search
        // the counts are 4 for 99 and 1 each for statuses 1, 2, 3 and 5.
        val statusConditions = buildStatusConditions(keywordCards)
        val filteredCards = if (status == 99) {
            keywordCards
        } else {
            keywordCards.filter { it.adItem.itemStatus == status }
        }
        // Page numbers below 1 become 1, and the size is clamped to 1..20. So pageSize 0 returns
        // one card per page and 50 returns at most 20. The response reports these clamped values,
        // not the requested ones.
        val normalizedPageNum = pageNum.coerceAtLeast(1)
        val normalizedPageSize = pageSize.coerceIn(1, 20)
        // Both bounds are capped at the list size so subList never gets an index past the end.
        // Example with 4 cards: page 2, size 3 gives start 3, end 4 and one record. Page 3, size 3
        // gives start 6, capped to 4, end 4, which takes the empty branch.
        val startIndex = ((normalizedPageNum - 1) * normalizedPageSize).coerceAtMost(filteredCards.size)
        val endIndex = (startIndex + normalizedPageSize).coerceAtMost(filteredCards.size)
        val pageRecords = if (startIndex >= endIndex) {
            emptyList()
        } else {
            filteredCards.subList(startIndex, endIndex)
        }
        return TaskManageListResponse(
            search = searchKeyword,
            statusCondition = statusConditions,
            list = pageRecords,
            total = filteredCards.size,
            pageNum = normalizedPageNum,
            pageSize = normalizedPageSize
        )
    }

    /**
     * Returns the same title, modal text and two refund lines for any itemId. Only itemId is taken
     * from the argument.
     */
    fun buildOfflinePreview(itemId: Int): TaskActionPreviewResponse {
        return TaskActionPreviewResponse(
            itemId = itemId,
            itemTitle = "某 APP 拉新-春季投放",
            previewModal = TaskActionPreviewModal(
                title = "确认广告下线",
                description = "下线将退回各任务剩余托管金及下列置顶或推荐道具（若有）。"
            ),
            taskRefundList = listOf(
                TaskActionRefundTaskItem(
                    title = "任务1001 下载注册-主流程·主任务",
                    content = "退回128.50元托管金；置顶3个；推荐1个"
                ),
                TaskActionRefundTaskItem(
                    title = "任务1002 次日留存任务·后续任务",
                    content = "退回36.00元托管金；置顶1个"
                )
            )
        )
    }

    /**
     * A null itemId is reported as 0. A positive pendingJudgeNum picks the main-task wording and
     * the list from the true branch of buildRefundItems. A null, zero or negative count picks the
     * ad-level wording and the other list.
     */
    fun buildPausePreview(itemId: Int?, pendingJudgeNum: Int?): TaskActionPreviewResponse {
        val safeItemId = itemId ?: 0
        val hasPendingJudgeNum = (pendingJudgeNum ?: 0) > 0
        return TaskActionPreviewResponse(
            itemId = safeItemId,
            itemTitle = "某 APP 拉新-春季投放",
            previewModal = TaskActionPreviewModal(
                title = if (hasPendingJudgeNum) "确认暂停主任务" else "确认暂停广告",
                description = if (hasPendingJudgeNum) {
                    "暂停后将退还该主任务下列置顶或推荐道具（若有）。本次不退回托管金。"
                } else {
                    "暂停后将按主任务退还以下置顶或推荐道具（若有）。本次不退回托管金。"
                }
            ),
            taskRefundList = buildRefundItems(refund = hasPendingJudgeNum)
        )
    }

    /**
     * Only itemId comes from the argument. taskId 24326, mainStatus 2 and status 2 are constant
     * for every call.
     */
    fun buildItemOnlineResult(itemId: Int): TaskOnlineResult {
        return TaskOnlineResult(
            itemId = itemId,
            taskId = 24326,
            mainStatus = 2,
            status = 2
        )
    }

    /**
     * Sets only taskId and status 2. Every other field of TaskOnlineResult keeps the default from
     * its constructor.
     */
    fun buildTaskOnlineResult(taskId: Int): TaskOnlineResult {
        return TaskOnlineResult(
            taskId = taskId,
            status = 2
        )
    }

    /**
     * Charges only the price increase on 23 pending judgements at a base price of 8.5, plus a 5%
     * fee, and checks the total against a fixed balance of 1500.
     */
    fun buildAddPricePreview(taskId: Int, newJudgePrice: Double): TaskAddPricePreviewResponse {
        val pendingJudgeNum = 23
        val baseJudgePrice = 8.5
        // A new price at or below 8.5 clamps the difference to 0, so every amount is 0 and the
        // balance counts as sufficient. Example: newJudgePrice 9.5 gives 1.0 × 23 = 23.0, a fee of
        // 1.15 and a total of 24.15.
        val newCostAmount = (newJudgePrice - baseJudgePrice).coerceAtLeast(0.0) * pendingJudgeNum
        val newCostFeeAmount = newCostAmount * 0.05
        // The total is the amount × 1.05. The balance check turns false once the increase × 23 ×
        // 1.05 exceeds 1500, which happens for a new price above roughly 70.61.
        val newCostTotalAmount = newCostAmount + newCostFeeAmount
        return TaskAddPricePreviewResponse(
            taskId = taskId,
            taskName = "APP注册绑卡",
            originalPrice = baseJudgePrice,
            originalPriceLabel = baseJudgePrice.formatPrice(),
            remainingQuantity = pendingJudgeNum,
            newPrice = newJudgePrice,
            newPriceLabel = newJudgePrice.formatPrice(),
            costDetails = buildCostDetails(newCostAmount, newCostFeeAmount, newCostTotalAmount),
            balanceInfo = TaskManageBalanceInfo(
                currentBalance = 1500.0,
                currentBalanceLabel = 1500.0.formatPrice(),
                isBalanceSufficient = newCostTotalAmount <= 1500.0
            )
        )
    }

    /**
     * Cost is the added count times the fixed 8.5 unit price, plus 5%. Example: addJudgeNum 10
     * gives 85.0, a fee of 4.25 and a total of 89.25. 168 units total 1499.4 and pass the 1500
     * balance check; 169 units total 1508.325 and fail it.
     */
    fun buildAddQuantityPreview(taskId: Int, addJudgeNum: Int): TaskAddQuantityPreviewResponse {
        val baseJudgePrice = 8.5
        val newCostAmount = addJudgeNum * baseJudgePrice
        val newCostFeeAmount = newCostAmount * 0.05
        val newCostTotalAmount = newCostAmount + newCostFeeAmount
        return TaskAddQuantityPreviewResponse(
            taskId = taskId,
            taskName = "APP注册绑卡",
            addCount = addJudgeNum,
            taskUnitPrice = baseJudgePrice,
            taskUnitPriceLabel = baseJudgePrice.formatPrice(),
            taskUnit = "个",
            costDetails = buildCostDetails(newCostAmount, newCostFeeAmount, newCostTotalAmount),
            balanceInfo = TaskManageBalanceInfo(
                currentBalance = 1500.0,
                currentBalanceLabel = 1500.0.formatPrice(),
                isBalanceSufficient = newCostTotalAmount <= 1500.0
            )
        )
    }

    /**
     * remainingBalance is the constant 1280.56 for any taskId. It is not derived from the 1500
     * balance or from any preview total, so it does not reflect the cost of a preceding preview.
     */
    fun buildSubmitResult(taskId: Int): TaskSubmitActionResult {
        return TaskSubmitActionResult(
            taskId = taskId,
            remainingBalance = 1280.56
        )
    }

    /**
     * Only the REFRESH option depends on the arguments. Its usageQuantity is 2 when the selected
     * code is "REFRESH", which includes a null third argument, and 1 otherwise. The taskId and
     * itemId are echoed back, while the returned taskName and every other option are fixed.
     */
    fun buildPropStrategyPreview(
        taskId: Int,
        itemId: Int,
        taskName: String?
    ): TaskPropStrategyPreviewResponse {
        // the third argument selects the prop code; the refresh prop is the default
        val currentPropCode = taskName ?: "REFRESH"
        // Options are always listed as REFRESH, TOP, RECOMMEND. Only TOP starts with
        // autoConsumeEnabled true and a nonzero dailyLimit of 5; the others use 0. All three offer
        // the interval choices 1, 5, 10, 30 and 60 and differ only in the selected one.
        return TaskPropStrategyPreviewResponse(
            taskId = taskId,
            itemId = itemId,
            taskName = "APP注册绑卡",
            availableProps = listOf(
                TaskPropOptionBean(
                    propCode = "REFRESH",
                    propName = "道具刷新",
                    remainingCount = 125,
                    defaultPrice = 2.0,
                    defaultPriceLabel = 2.0.formatPrice(),
                    limitTime = 60,
                    singleEffect = "刷新后任务在首页展示",
                    comboEffects = listOf("刷新+置顶=首页置顶并刷新曝光，时效延长20%"),
                    strategyData = TaskPropStrategyDataBean(
                        usageQuantity = if (currentPropCode == "REFRESH") 2 else 1,
                        autoConsumeEnabled = false,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            autoConsumeTime = 8,
                            usageIntervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedUsageInterval = 5,
                            autoConsumeQuantity = 1,
                            dailyLimit = 0
                        )
                    )
                ),
                TaskPropOptionBean(
                    propCode = "TOP",
                    propName = "置顶道具",
                    remainingCount = 48,
                    defaultPrice = 5.0,
                    defaultPriceLabel = 5.0.formatPrice(),
                    limitTime = 3600,
                    singleEffect = "任务置顶展示",
                    comboEffects = emptyList(),
                    strategyData = TaskPropStrategyDataBean(
                        usageQuantity = 1,
                        autoConsumeEnabled = true,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            autoConsumeTime = 10,
                            usageIntervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedUsageInterval = 10,
                            autoConsumeQuantity = 1,
                            dailyLimit = 5
                        )
                    )
                ),
                TaskPropOptionBean(
                    propCode = "RECOMMEND",
                    propName = "推荐道具",
                    remainingCount = 9,
                    defaultPrice = 8.0,
                    defaultPriceLabel = 8.0.formatPrice(),
                    limitTime = 7200,
                    singleEffect = "首页推荐位展示",
                    comboEffects = emptyList(),
                    strategyData = TaskPropStrategyDataBean(
                        usageQuantity = 1,
                        autoConsumeEnabled = false,
                        autoConsumeConfig = TaskPropAutoConsumeConfigBean(
                            autoConsumeTime = 9,
                            usageIntervalOptions = listOf(1, 5, 10, 30, 60),
                            selectedUsageInterval = 30,
                            autoConsumeQuantity = 1,
                            dailyLimit = 0
                        )
                    )
                )
            )
        )
    }

    /**
     * Echoes its four arguments unchanged and checks none of them, so any propCode or status comes
     * back exactly as given.
     */
    fun buildPropStrategySaveResult(
        itemId: Int,
        taskId: Int,
        propCode: String,
        status: Int
    ): TaskPropStrategySaveResult {
        return TaskPropStrategySaveResult(
            itemId = itemId,
            taskId = taskId,
            propCode = propCode,
            status = status
        )
    }

    fun buildPropUseResult(
        taskId: Int,
        itemId: Int,
        propCode: String,
        count: Int
    ): TaskPropUseResult {

        // remainingCount is 20 minus count, floored at 0: count 3 leaves 17, and count 25 leaves
        // 0. It does not start from the per-prop remainingCount values in
        // buildPropStrategyPreview, and nothing is stored, so repeated calls with the same count
        // return the same number.
        val amount = (20 - count).coerceAtLeast(0)
        return TaskPropUseResult(
            taskId = taskId,
            itemId = itemId,
            propCode = propCode,
            remainingCount = amount,
            effectEndTime = startTimeSeconds + 60 * 60
        )
    }

    /**
     * Always returns eight tabs in a fixed order: 99 for all, then -1 through 5. The 99 entry
     * counts every card passed in. Each other entry counts cards with that item status, with 0 for
     * a status no card has. A card whose status lies outside -1..5 is counted only under 99.
     */
    fun buildStatusConditions(cards: List<TaskManageCardBean>): List<TaskManageStatusCondition> {
        // eachCount builds a map from item status to the number of cards with it in one pass.
        // Missing keys read as null, hence the ?: 0 on each entry below.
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
     * Item 24325 is in status 2, with its prop and pause buttons enabled. In both tasks, the 限量
     * row equals 已领 plus 剩余 (1000 = 800 + 200, 600 = 480 + 120), and each 剩余 row equals
     * remainTotalQuantity. Only the main task has a price button, which is disabled with a tip,
     * and only it sets the prop remaining times and hasRefreshPropStrategy.
     */
    fun buildRegisterCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24325,
                merchantShopId = 100,
                itemTitle = "抖音极速版",
                rewardAmount = "1.0",
                rewardType = 1,
                rewardTypeName = "现金",
                businessCategoryId = 6,
                businessCategoryName = "APP注册",
                itemStatus = 2,
                itemStatusName = "上线投放",
                operationButtons = listOf(
                    TaskManageOperationButton(
                        name = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        pathType = 1,
                        enabled = true,
                        disabledTip = ""
                    ),
                    TaskManageOperationButton(
                        name = "暂停",
                        path = "/v1/merchant/task/pause/main",
                        pathType = 3,
                        enabled = true,
                        disabledTip = ""
                    )
                )
            ),
            adItemAppRelationList = listOf(
                TaskManageAppRelation(
                    appName = "抖音极速版",
                    appIcon = "https://picsum.photos/100/100?random=301"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 317,
                    taskName = "APP注册绑卡",
                    taskType = 1,
                    taskTypeLabel = "主任务",
                    onDays = 1,
                    onTimes = 1,
                    remainTotalQuantity = 200,
                    taskQuantityType = 1,
                    rewardAmount = 8.5,
                    rewardUnit = 1,
                    rewardUnitName = "元",
                    rewardArrivalWay = 1,
                    taskQuantity = 1000,
                    limitQuantity = 1000,
                    taskStatsRows = listOf(
                        TaskStatsRowBean("限量", 1000),
                        TaskStatsRowBean("已领", 800),
                        TaskStatsRowBean("剩余", 200),
                        TaskStatsRowBean("在做", 120)
                    ),
                    taskMainStatus = 2,
                    taskMainStatusName = "投放中",
                    taskSubStatus = 0,
                    taskSubStatusName = "正常投放",
                    topPropRemainTime = 28800,
                    recommendPropRemainTime = 18000,
                    refreshPropRemainTime = 1200,
                    hasRefreshPropStrategy = 1,
                    operationButtons = listOf(
                        TaskManageOperationButton(
                            name = "加价",
                            path = "/v1/merchant/task/add-price/pre",
                            pathType = 5,
                            enabled = false,
                            disabledTip = "仅暂停状态任务可加价"
                        ),
                        TaskManageOperationButton(
                            name = "加量",
                            path = "/v1/merchant/task/add-count/pre",
                            pathType = 6,
                            enabled = true,
                            disabledTip = ""
                        ),
                        TaskManageOperationButton(
                            name = "暂停",
                            path = "/v1/merchant/task/pause/main",
                            pathType = 3,
                            enabled = true,
                            disabledTip = ""
                        )
                    )
                ),
                TaskManageTaskBean(
                    taskId = 318,
                    taskName = "次日留存",
                    taskType = 3,
                    taskTypeLabel = "留存任务",
                    onDays = 2,
                    onTimes = 1,
                    remainTotalQuantity = 120,
                    taskQuantityType = 1,
                    rewardAmount = 3.0,
                    rewardUnit = 1,
                    rewardUnitName = "元",
                    rewardArrivalWay = 1,
                    taskQuantity = 600,
                    limitQuantity = 600,
                    taskStatsRows = listOf(
                        TaskStatsRowBean("限量", 600),
                        TaskStatsRowBean("已领", 480),
                        TaskStatsRowBean("剩余", 120),
                        TaskStatsRowBean("在做", 75)
                    ),
                    taskMainStatus = 2,
                    taskMainStatusName = "投放中",
                    taskSubStatus = 0,
                    taskSubStatusName = "正常投放",
                    operationButtons = listOf(
                        TaskManageOperationButton(
                            name = "加量",
                            path = "/v1/merchant/task/add-count/pre",
                            pathType = 6,
                            enabled = true,
                            disabledTip = ""
                        ),
                        TaskManageOperationButton(
                            name = "暂停",
                            path = "/v1/merchant/task/pause/main",
                            pathType = 3,
                            enabled = true,
                            disabledTip = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * Item 24326 is in status 3: its prop button is disabled and an online button is offered. Its
     * one task has 23 remaining at 8.5 each, the same numbers the price and quantity previews use
     * as literals. Those previews do not read this card, so editing one leaves the other
     * unchanged. This task omits onDays, onTimes and rewardArrivalWay, so those fields take the
     * bean's defaults.
     */
    fun buildDownloadTrialCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24326,
                merchantShopId = 100,
                itemTitle = "快手极速版",
                rewardAmount = "1.2",
                rewardType = 1,
                rewardTypeName = "现金",
                businessCategoryId = 6,
                businessCategoryName = "APP拉新",
                itemStatus = 3,
                itemStatusName = "暂停",
                operationButtons = listOf(
                    TaskManageOperationButton(
                        name = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        pathType = 1,
                        enabled = false,
                        disabledTip = "仅投放中广告的主任务可使用道具"
                    ),
                    TaskManageOperationButton(
                        name = "上线",
                        path = "/v1/merchant/task/item/online",
                        pathType = 2,
                        enabled = true,
                        disabledTip = ""
                    )
                )
            ),
            adItemAppRelationList = listOf(
                TaskManageAppRelation(
                    appName = "快手极速版",
                    appIcon = "https://picsum.photos/100/100?random=302"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 400,
                    taskName = "APP下载试玩",
                    taskType = 1,
                    taskTypeLabel = "主任务",
                    remainTotalQuantity = 23,
                    rewardAmount = 8.5,
                    rewardUnit = 1,
                    rewardUnitName = "元",
                    taskQuantity = 500,
                    limitQuantity = 500,
                    taskStatsRows = listOf(
                        TaskStatsRowBean("限量", 500),
                        TaskStatsRowBean("已领", 477),
                        TaskStatsRowBean("剩余", 23),
                        TaskStatsRowBean("在做", 180)
                    ),
                    taskMainStatus = 4,
                    taskMainStatusName = "暂停",
                    taskSubStatus = 0,
                    taskSubStatusName = "用户暂停",
                    rejectReason = "",
                    operationButtons = listOf(
                        TaskManageOperationButton(
                            name = "上线",
                            path = "/v1/merchant/task/task/online",
                            pathType = 2,
                            enabled = true,
                            disabledTip = ""
                        ),
                        TaskManageOperationButton(
                            name = "编辑",
                            path = "/v1/merchant/publish/step2",
                            pathType = 4,
                            enabled = true,
                            disabledTip = ""
                        ),
                        TaskManageOperationButton(
                            name = "加价",
                            path = "/v1/merchant/task/add-price/pre",
                            pathType = 5,
                            enabled = true,
                            disabledTip = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * Item 24327 is in status 1, so it is counted under the status-1 tab. Its only task is fully
     * claimed, with remainTotalQuantity 0 and stats of 300 = 300 + 0. Edit is that task's only
     * button.
     */
    fun buildJdSpecialCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24327,
                merchantShopId = 100,
                itemTitle = "京东特价版",
                rewardAmount = "1.0",
                rewardType = 1,
                rewardTypeName = "现金",
                businessCategoryId = 7,
                businessCategoryName = "电商拉新",
                itemStatus = 1,
                itemStatusName = "待上线",
                operationButtons = listOf(
                    TaskManageOperationButton(
                        name = "道具",
                        path = "/v1/merchant/task/prop-strategy/pre",
                        pathType = 1,
                        enabled = false,
                        disabledTip = "仅投放中广告的主任务可使用道具"
                    ),
                    TaskManageOperationButton(
                        name = "上线",
                        path = "/v1/merchant/task/item/online",
                        pathType = 2,
                        enabled = true,
                        disabledTip = ""
                    ),
                    TaskManageOperationButton(
                        name = "编辑",
                        path = "/v1/merchant/publish/step2",
                        pathType = 4,
                        enabled = true,
                        disabledTip = ""
                    )
                )
            ),
            adItemAppRelationList = listOf(
                TaskManageAppRelation(
                    appName = "京东特价版",
                    appIcon = "https://picsum.photos/100/100?random=303"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 500,
                    taskName = "APP下载注册",
                    taskType = 1,
                    taskTypeLabel = "主任务",
                    remainTotalQuantity = 0,
                    rewardAmount = 6.0,
                    rewardUnit = 1,
                    rewardUnitName = "元",
                    taskQuantity = 300,
                    limitQuantity = 300,
                    taskStatsRows = listOf(
                        TaskStatsRowBean("限量", 300),
                        TaskStatsRowBean("已领", 300),
                        TaskStatsRowBean("剩余", 0),
                        TaskStatsRowBean("在做", 0)
                    ),
                    taskMainStatus = 2,
                    taskMainStatusName = "投放中",
                    taskSubStatus = 0,
                    taskSubStatusName = "正常投放",
                    operationButtons = listOf(
                        TaskManageOperationButton(
                            name = "编辑",
                            path = "/v1/merchant/publish/step2",
                            pathType = 4,
                            enabled = true,
                            disabledTip = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * Item 24328 is in status 5. Its task carries taskMainStatus 0, taskSubStatus 1 and a
     * non-empty rejectReason. Both the item and the task offer only the edit button.
     */
    fun buildPictureTextCard(): TaskManageCardBean {
        return TaskManageCardBean(
            adItem = TaskManageAdItem(
                itemId = 24328,
                merchantShopId = 100,
                itemTitle = "小红书任务",
                rewardAmount = "1.0",
                rewardType = 1,
                rewardTypeName = "现金",
                businessCategoryId = 8,
                businessCategoryName = "内容互动",
                itemStatus = 5,
                itemStatusName = "审核驳回",
                operationButtons = listOf(
                    TaskManageOperationButton(
                        name = "编辑",
                        path = "/v1/merchant/publish/step2",
                        pathType = 4,
                        enabled = true,
                        disabledTip = ""
                    )
                )
            ),
            adItemAppRelationList = listOf(
                TaskManageAppRelation(
                    appName = "小红书",
                    appIcon = "https://picsum.photos/100/100?random=304"
                )
            ),
            taskList = listOf(
                TaskManageTaskBean(
                    taskId = 600,
                    taskName = "图文发布",
                    taskType = 1,
                    taskTypeLabel = "主任务",
                    remainTotalQuantity = 0,
                    rewardAmount = 10.0,
                    rewardUnit = 1,
                    rewardUnitName = "元",
                    taskQuantity = 100,
                    limitQuantity = 100,
                    taskStatsRows = listOf(
                        TaskStatsRowBean("限量", 100),
                        TaskStatsRowBean("已领", 100),
                        TaskStatsRowBean("剩余", 0),
                        TaskStatsRowBean("在做", 0)
                    ),
                    taskMainStatus = 0,
                    taskMainStatusName = "草稿",
                    taskSubStatus = 1,
                    taskSubStatusName = "审核驳回待修改",
                    rejectReason = "步骤图示不完整，请补充示意截图",
                    operationButtons = listOf(
                        TaskManageOperationButton(
                            name = "编辑",
                            path = "/v1/merchant/publish/step2",
                            pathType = 4,
                            enabled = true,
                            disabledTip = ""
                        )
                    )
                )
            )
        )
    }

    /**
     * Only selects between two fixed single-line lists; no amount is computed. buildPausePreview
     * passes true when the pending count is positive.
     */
    fun buildRefundItems(refund: Boolean): List<TaskActionRefundTaskItem> {
        return if (refund) {
            listOf(
                TaskActionRefundTaskItem(
                    title = "任务67890 下载注册-主流程·主任务",
                    content = "置顶1个"
                )
            )
        } else {
            listOf(
                TaskActionRefundTaskItem(
                    title = "任务1001 下载注册-主流程·主任务",
                    content = "置顶3个；推荐2个"
                )
            )
        }
    }

    /**
     * Copies the three amounts as given and pairs each one with its formatted label. It does no
     * arithmetic, so the caller must pass a total equal to the amount plus the fee.
     */
    fun buildCostDetails(
        costAmount: Double,
        costFeeAmount: Double,
        costTotalAmount: Double
    ): TaskManageCostDetails {
        // techFeeRate is hard-coded to 0.05, and both preview callers multiply by the same 0.05 on
        // their own. If the rate changes here, those multipliers must change with it, or the shown
        // rate will not match the fee amount.
        return TaskManageCostDetails(
            managedRewardAmount = costAmount,
            managedRewardAmountLabel = costAmount.formatPrice(),
            techFeeRate = 0.05,
            techFeeRatePercent = 5,
            techFeeAmount = costFeeAmount,
            techFeeAmountLabel = costFeeAmount.formatPrice(),
            totalAmount = costTotalAmount,
            totalAmountLabel = costTotalAmount.formatPrice()
        )
    }

    /**
     * Locale.CHINA keeps the decimal separator a period, and %.2f rounds to two places after a ¥
     * sign. So 8.5 becomes ¥8.50 and 1500.0 becomes ¥1500.00, with no digit grouping. As a member
     * extension, it can be called only inside this object or where the object is in scope.
     */
    fun Double.formatPrice(): String {
        return String.format(Locale.CHINA, "¥%.2f", this)
    }
}
