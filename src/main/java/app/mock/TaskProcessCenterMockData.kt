/*
 * Serves fixed sample data for a merchant task process center and its audit list, with no network
 * or storage involved. searchProcessCenter builds two ad cards in memory, keeps those whose item
 * title contains the trimmed keyword, and wraps them as a single first page. getTaskAuditList
 * takes no input and returns three audit records covering each auditStatus value. Both functions
 * build new lists on every call and share no state, so they can be called in any order and as
 * often as needed.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.shop.TaskAuditListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAuditRecordBean
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterAdItem
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterAppRelation
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterCard
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterResponse
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterTask

/**
 * All three tasks have taskMainStatus 2 and taskSubStatus 0. They differ only in quantities,
 * rewards and pendingAuditCount: 15 and 3 on card 1 and 8 on card 2. The two ad items differ in
 * itemStatus, 2 and 3.
 */
object TaskProcessCenterMockData {

    /**
     * Only itemTitle is searched. Task names, app names and category names are ignored, so "快手"
     * returns no cards even though it is the app name on card 2.
     */
    fun searchProcessCenter(search: String): TaskProcessCenterResponse {
        // Both cards share merchantShopId 100 and differ only in itemId. The first card has two
        // tasks and the second has one.
        val cards = listOf(
            TaskProcessCenterCard(
                adItem = TaskProcessCenterAdItem(
                    itemId = 1,
                    merchantShopId = 100,
                    itemTitle = "优选商城",
                    rewardAmount = "8.50",
                    rewardType = 1,
                    rewardTypeName = "现金",
                    businessCategoryId = 6,
                    businessCategoryName = "APP注册",
                    itemStatus = 2
                ),
                adItemAppRelationList = listOf(
                    TaskProcessCenterAppRelation(
                        appName = "抖音极速版",
                        appIcon = "https://picsum.photos/100/100?random=1"
                    )
                ),
                taskList = listOf(
                    TaskProcessCenterTask(
                        taskId = 101,
                        taskName = "APP注册绑卡",
                        taskType = 1,
                        taskTypeLabel = "主任务",
                        remainTotalQuantity = 23,
                        taskQuantityType = 1,
                        rewardAmount = 8.5,
                        rewardUnit = 1,
                        rewardUnitName = "元",
                        rewardArrivalWay = 1,
                        taskQuantity = 800,
                        taskMainStatus = 2,
                        taskMainStatusName = "投放中",
                        taskSubStatus = 0,
                        taskSubStatusName = "去审核",
                        pendingAuditCount = 15
                    ),
                    TaskProcessCenterTask(
                        taskId = 102,
                        taskName = "首次下单",
                        taskType = 2,
                        taskTypeLabel = "后续任务",
                        remainTotalQuantity = 120,
                        taskQuantityType = 1,
                        rewardAmount = 5.0,
                        rewardUnit = 1,
                        rewardUnitName = "元",
                        rewardArrivalWay = 1,
                        taskQuantity = 500,
                        taskMainStatus = 2,
                        taskMainStatusName = "投放中",
                        taskSubStatus = 0,
                        taskSubStatusName = "去审核",
                        pendingAuditCount = 3
                    )
                )
            ),
            TaskProcessCenterCard(
                adItem = TaskProcessCenterAdItem(
                    itemId = 2,
                    merchantShopId = 100,
                    itemTitle = "趣味短视频",
                    rewardAmount = "6.00",
                    rewardType = 1,
                    rewardTypeName = "现金",
                    businessCategoryId = 7,
                    businessCategoryName = "APP拉新",
                    itemStatus = 3
                ),
                adItemAppRelationList = listOf(
                    TaskProcessCenterAppRelation(
                        appName = "快手",
                        appIcon = "https://picsum.photos/100/100?random=2"
                    )
                ),
                taskList = listOf(
                    TaskProcessCenterTask(
                        taskId = 201,
                        taskName = "下载注册",
                        taskType = 1,
                        taskTypeLabel = "主任务",
                        remainTotalQuantity = 456,
                        taskQuantityType = 1,
                        rewardAmount = 6.0,
                        rewardUnit = 1,
                        rewardUnitName = "元",
                        rewardArrivalWay = 1,
                        taskQuantity = 1000,
                        taskMainStatus = 2,
                        taskMainStatusName = "投放中",
                        taskSubStatus = 0,
                        taskSubStatusName = "去审核",
                        pendingAuditCount = 8
                    )
                )
            )
        )

        // Trimming first means a term like "  商城 " still matches card 1, and whitespace-only input
        // counts as empty.
        val keyword = search.trim()
        // Matching is a case-sensitive substring test. "优选" keeps only the card with itemId 1,
        // "短视频" keeps only itemId 2, and an empty keyword returns both cards in their built order.
        val filtered = if (keyword.isEmpty()) cards else cards.filter { card ->
            card.adItem.itemTitle.contains(keyword)
        }

        // pageSize and pageNum are fixed at 10 and 1 whatever the input, and total is the filtered
        // count. A search therefore reports at most two rows and never a second page.
        return TaskProcessCenterResponse(
            list = filtered,
            total = filtered.size,
            pageSize = 10,
            pageNum = 1
        )
    }

    /**
     * Returns three fixed records, one for each auditStatus value: pending, approved and rejected.
     */
    fun getTaskAuditList(): TaskAuditListResponse {
        // Only the first record has hasWarning set to true. Screenshot lists hold two,
        // zero and one entries, so the empty case is covered too.
        val items = listOf(
            TaskAuditRecordBean(
                recordId = 1001,
                userAvatar = "https://picsum.photos/100/100?random=10",
                userName = "张三",
                userCode = "U0001",
                submitTime = "2026-01-07 10:23",
                hasWarning = true,
                taskFullName = "T20260107001：XXXAPP试玩（短视频APP）",
                taskPrice = "8.50",
                startTime = "2026-01-07 10:08",
                endTime = "2026-01-07 10:23",
                duration = "15分钟",
                remainingTime = "23小时45分钟",
                textData = "手机号：138XXXX8888；试玩时长：15分钟",
                screenshots = listOf(
                    "https://picsum.photos/300/500?random=1",
                    "https://picsum.photos/300/500?random=2"
                ),
                auditStatus = "pending"
            ),
            TaskAuditRecordBean(
                recordId = 1002,
                userAvatar = "https://picsum.photos/100/100?random=11",
                userName = "李四",
                userCode = "U0002",
                submitTime = "2026-01-07 09:45",
                hasWarning = false,
                taskFullName = "T20260107002：XXXAPP试玩（短视频APP）",
                taskPrice = "8.50",
                startTime = "2026-01-07 09:30",
                endTime = "2026-01-07 09:45",
                duration = "15分钟",
                remainingTime = "22小时30分钟",
                textData = "手机号：139XXXX9999；试玩时长：15分钟",
                screenshots = emptyList(),
                auditStatus = "approved"
            ),
            TaskAuditRecordBean(
                recordId = 1003,
                userAvatar = "https://picsum.photos/100/100?random=12",
                userName = "王五",
                userCode = "U0003",
                submitTime = "2026-01-07 08:10",
                hasWarning = false,
                taskFullName = "T20260107003：XXXAPP试玩（短视频APP）",
                taskPrice = "8.50",
                startTime = "2026-01-07 07:55",
                endTime = "2026-01-07 08:10",
                duration = "15分钟",
                remainingTime = "20小时15分钟",
                textData = "手机号：137XXXX7777；试玩时长：15分钟",
                screenshots = listOf("https://picsum.photos/300/500?random=3"),
                auditStatus = "rejected"
            )
        )
        // total is the literal 3 rather than items.size, so adding or removing a record above also
        // needs this value changed to keep the two equal.
        return TaskAuditListResponse(list = items, total = 3)
    }
}
