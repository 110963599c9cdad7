/*
 * Produces a canned arbitration list response with no network access. loadArbitrationList builds
 * three fixed records with sub-statuses 6, 7 and 10, filters them by a trimmed search term, then
 * narrows them by an apply-status key. The status counts come from the search-filtered set before
 * the status filter, so the counts follow the search but not the selected tab. Each call rebuilds
 * the records from literals, so calls share no state and can come in any order.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.shop.ArbitrationListResponse
import cn.obsarix.mvvmframe.bean.shop.ArbitrationOperationButton
import cn.obsarix.mvvmframe.bean.shop.ArbitrationRecord
import cn.obsarix.mvvmframe.bean.shop.ArbitrationStatusCondition

/**
 * 仲裁列表 Mock 数据
 */
object ArbitrationMockData {

    /**
     * 加载模拟的仲裁列表数据
     * @param applyStatus 申请状态过滤（all/in_arbitration/ended）
     * @param userCode 用户编码搜索
     */
    fun loadArbitrationList(
        applyStatus: String,
        userCode: String
    ): ArbitrationListResponse {
        // 生成模拟的仲裁记录列表
        val allRecords = listOf(
            // 仲裁中的任务（execSubStatus = 6）
            ArbitrationRecord(
                recordId = 1001,
                taskId = 90001,
                nickname = "张三",
                avatar = "https://picsum.photos/100/100?random=1",
                execMainStatusName = "进行中",
                execSubStatus = 6,  // 仲裁中
                execSubStatusName = "申请仲裁中",
                itemId = 317,
                taskName = "抖音极速领取金币",
                rewardAmount = 18.00,
                rewardUnit = 1,
                rewardUnitName = "元",
                duration = 120L,
                operationButtons = listOf(
                    ArbitrationOperationButton(
                        name = "进入聊天室",
                        path = "/v1/chat-room/entry",
                        enabled = true,
                        recordId = 1001
                    ),
                    ArbitrationOperationButton(
                        name = "审核成功",
                        path = "/v1/task/merchant/process/main",
                        enabled = true,
                        recordId = 1001,
                        itemId = 317
                    )
                )
            ),
            // 已结束的任务（execSubStatus = 7 成功）
            ArbitrationRecord(
                recordId = 1002,
                taskId = 90002,
                nickname = "李四",
                avatar = "https://picsum.photos/100/100?random=2",
                execMainStatusName = "进行中",
                execSubStatus = 7,  // 仲裁成功
                execSubStatusName = "仲裁成功",
                itemId = 318,
                taskName = "趣味短视频活跃任务",
                rewardAmount = 6.00,
                rewardUnit = 1,
                rewardUnitName = "元",
                duration = 90L,
                operationButtons = listOf(
                    ArbitrationOperationButton(
                        name = "进入聊天室",
                        path = "/v1/chat-room/entry",
                        enabled = false,
                        disabledTip = "仲裁已结束",
                        recordId = 1002
                    )
                )
            ),
            // 失败的任务（execSubStatus = 10）
            ArbitrationRecord(
                recordId = 1003,
                taskId = 90003,
                nickname = "王五",
                avatar = "https://picsum.photos/100/100?random=3",
                execMainStatusName = "进行中",
                execSubStatus = 10,  // 仲裁失败
                execSubStatusName = "仲裁失败",
                itemId = 319,
                taskName = "全民阅读签到任务",
                rewardAmount = 5.00,
                rewardUnit = 1,
                rewardUnitName = "元",
                duration = 180L,
                operationButtons = emptyList()  // 失败的任务可能没有操作按钮
            )
        )

        // 1. 用户编码搜索过滤
        val filteredBySearch = if (userCode.trim().isNotEmpty()) {
            // A record is kept when the trimmed term is a substring of its userId text or of its
            // nickname, using case-sensitive contains; for example, searching 李四 keeps only record
            // 1002 through its nickname.
            allRecords.filter { record ->
                record.userId.toString().contains(userCode.trim()) ||
                record.nickname.contains(userCode.trim())
            }
        } else {
            // A blank or whitespace-only term skips the search, so all three records pass on to
            // the status step.
            allRecords
        }

        // 2. 申请状态过滤
        val inArbitration = filteredBySearch.filter { it.execSubStatus == 6 }
        // Sub-statuses 7 and 10 both count as ended, and 6 is the only in-arbitration value, so a
        // record with any other sub-status would show up only under the fallback branch below.
        val ended = filteredBySearch.filter { it.execSubStatus in setOf(7, 10) }
        
        // Any key other than the two listed, including "all", falls through to the search-filtered
        // list; for example, "ended" with an empty userCode returns records 1002 and 1003, while
        // the counts stay 3, 1 and 2.
        val filteredByStatus = when (applyStatus) {
            "in_arbitration" -> inArbitration
            "ended" -> ended
            else -> filteredBySearch
        }

        // 生成状态条件列表
        val statusConditions = listOf(
            ArbitrationStatusCondition("all", "全部", filteredBySearch.size),
            ArbitrationStatusCondition("in_arbitration", "仲裁中", inArbitration.size),
            ArbitrationStatusCondition("ended", "已结束", ended.size)
        )

        // total is the size of the list actually returned, not the "all" count, and the response
        // carries no paging fields.
        return ArbitrationListResponse(
            statusCondition = statusConditions,
            list = filteredByStatus,
            total = filteredByStatus.size
        )
    }
}
