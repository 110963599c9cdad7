package app.mock

import cn.obsarix.mvvmframe.bean.shop.TaskAuditListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAuditRecordBean
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterAdItem
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterAppRelation
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterCard
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterResponse
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterTask

/**
 * Fixed mock responses for the task process center. It holds no state, and each call builds its
 * lists anew.
 */
object TaskProcessCenterMockData {

    fun searchProcessCenter(search: String): TaskProcessCenterResponse {
        // Both cards share taskId 100 and differ only in id. The first card has two tasks and the
        // second has one.
        val cards = listOf(
            TaskProcessCenterCard(
                adItem = TaskProcessCenterAdItem(
                    id = 1,
                    taskId = 100,
                    itemTitle = "优选商城",
                    commissionAmount = "8.50",
                    commissionUnitCode = 1,
                    commissionUnitName = "现金",
                    executionSubStatus = 6,
                    executionSubStatusName = "APP注册",
                    handleProgressCode = 2
                ),
                appRelations = listOf(
                    TaskProcessCenterAppRelation(
                        appName = "抖音极速版",
                        icon = "https://picsum.photos/100/100?random=1"
                    )
                ),
                tasks = listOf(
                    TaskProcessCenterTask(
                        executionId = 101,
                        nodeName = "APP注册绑卡",
                        nodeSort = 1,
                        taskTypeName = "主任务",
                        nodeId = 23,
                        executionSubStatus = 1,
                        executionSubStatusName = 8.5,
                        actionId = 1,
                        actionName = "元",
                        unitId = 1,
                        commissionAmount = 800,
                        handleProgressCode = 2,
                        handleProgressName = "投放中",
                        hasIplay = 0,
                        buttonLogic = "去审核",
                        childCount = 15
                    ),
                    TaskProcessCenterTask(
                        executionId = 102,
                        nodeName = "首次下单",
                        nodeSort = 2,
                        taskTypeName = "后续任务",
                        nodeId = 120,
                        executionSubStatus = 1,
                        executionSubStatusName = 5.0,
                        actionId = 1,
                        actionName = "元",
                        unitId = 1,
                        commissionAmount = 500,
                        handleProgressCode = 2,
                        handleProgressName = "投放中",
                        hasIplay = 0,
                        buttonLogic = "去审核",
                        childCount = 3
                    )
                )
            ),
            TaskProcessCenterCard(
                adItem = TaskProcessCenterAdItem(
                    id = 2,
                    taskId = 100,
                    itemTitle = "趣味短视频",
                    commissionAmount = "6.00",
                    commissionUnitCode = 1,
                    commissionUnitName = "现金",
                    executionSubStatus = 7,
                    executionSubStatusName = "APP拉新",
                    handleProgressCode = 3
                ),
                appRelations = listOf(
                    TaskProcessCenterAppRelation(
                        appName = "快手",
                        icon = "https://picsum.photos/100/100?random=2"
                    )
                ),
                tasks = listOf(
                    TaskProcessCenterTask(
                        executionId = 201,
                        nodeName = "下载注册",
                        nodeSort = 1,
                        taskTypeName = "主任务",
                        nodeId = 456,
                        executionSubStatus = 1,
                        executionSubStatusName = 6.0,
                        actionId = 1,
                        actionName = "元",
                        unitId = 1,
                        commissionAmount = 1000,
                        handleProgressCode = 2,
                        handleProgressName = "投放中",
                        hasIplay = 0,
                        buttonLogic = "去审核",
                        childCount = 8
                    )
                )
            )
        )

        // Only leading and trailing whitespace is trimmed. The match is a case-sensitive substring
        // of itemTitle, so 短视频 matches only the second card, and a blank keyword returns both.
        val keyword = search.trim()
        val filtered = if (keyword.isEmpty()) cards else cards.filter { card ->
            card.adItem.itemTitle.contains(keyword)
        }

        // Paging fields are fixed at page 1 with size 10 and are not applied to the list. total is
        // the filtered count, not the full number of cards.
        return TaskProcessCenterResponse(
            dataList = filtered,
            total = filtered.size,
            pageSize = 10,
            pageNo = 1
        )
    }

    /**
     * Returns three fixed records, one for each dataSource value: pending, approved and rejected.
     */
    fun getTaskAuditList(): TaskAuditListResponse {
        // Only the first record has enableNumerationRaw set to true. Screenshot lists hold two,
        // zero and one entries, so the empty case is covered too.
        val items = listOf(
            TaskAuditRecordBean(
                executionId = 1001,
                taskSublistAvatar = "https://picsum.photos/100/100?random=10",
                taskSublistNickname = "张三",
                taskSublistUserCode = "U0001",
                createTime = "2026-01-07 10:23",
                enableNumerationRaw = true,
                taskTitle = "T20260107001：XXXAPP试玩（短视频APP）",
                taskCommissionAmount = "8.50",
                reviewCreateTime = "2026-01-07 10:08",
                reviewApplyTime = "2026-01-07 10:23",
                executionTime = "15分钟",
                timeRemaining = "23小时45分钟",
                taskRemarks = "手机号：138XXXX8888；试玩时长：15分钟",
                screenshots = listOf(
                    "https://picsum.photos/300/500?random=1",
                    "https://picsum.photos/300/500?random=2"
                ),
                dataSource = "pending"
            ),
            TaskAuditRecordBean(
                executionId = 1002,
                taskSublistAvatar = "https://picsum.photos/100/100?random=11",
                taskSublistNickname = "李四",
                taskSublistUserCode = "U0002",
                createTime = "2026-01-07 09:45",
                enableNumerationRaw = false,
                taskTitle = "T20260107002：XXXAPP试玩（短视频APP）",
                taskCommissionAmount = "8.50",
                reviewCreateTime = "2026-01-07 09:30",
                reviewApplyTime = "2026-01-07 09:45",
                executionTime = "15分钟",
                timeRemaining = "22小时30分钟",
                taskRemarks = "手机号：139XXXX9999；试玩时长：15分钟",
                screenshots = emptyList(),
                dataSource = "approved"
            ),
            TaskAuditRecordBean(
                executionId = 1003,
                taskSublistAvatar = "https://picsum.photos/100/100?random=12",
                taskSublistNickname = "王五",
                taskSublistUserCode = "U0003",
                createTime = "2026-01-07 08:10",
                enableNumerationRaw = false,
                taskTitle = "T20260107003：XXXAPP试玩（短视频APP）",
                taskCommissionAmount = "8.50",
                reviewCreateTime = "2026-01-07 07:55",
                reviewApplyTime = "2026-01-07 08:10",
                executionTime = "15分钟",
                timeRemaining = "20小时15分钟",
                taskRemarks = "手机号：137XXXX7777；试玩时长：15分钟",
                screenshots = listOf("https://picsum.photos/300/500?random=3"),
                dataSource = "rejected"
            )
        )
        // total is hard-coded to 3 rather than taken from items.size. Keep it in step if records
        // are added or removed.
        return TaskAuditListResponse(list = items, total = 3)
    }
}
