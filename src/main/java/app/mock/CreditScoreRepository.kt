/*
 * Builds a fixed, in-memory credit score history and derives the current standing from it.
 * createRecords cycles through eight scoring actions, and each record's after-score becomes the
 * next record's before-score. The list is cached on first read. buildDetail maps the newest score
 * to one of five status keys, which the private helpers turn into display texts. getRecordPage
 * slices the same cached list for paging.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.mine.CreditScoreDetailBean
import cn.obsarix.mvvmframe.bean.mine.CreditScoreRecordBean

object CreditScoreRepository {

    /**
     * One scoring action; delta is the intended change, which the score clamp in createRecords can
     * cut short.
     */
    private data class ActionTemplate(
        val title: String,
        val delta: Int,
        val description: String,
        val operator: String
    )

    private val actionTemplates = listOf(
        ActionTemplate("每日正常完成任务", 1, "按时完成任务奖励", "系统"),
        ActionTemplate("任务审核通过且质量高", 2, "商家反馈完成质量优秀", "商家审核"),
        ActionTemplate("超时未提交任务", -6, "超过任务时限未提交", "系统"),
        ActionTemplate("连续3天无违规", 3, "连续活跃奖励", "系统"),
        ActionTemplate("重复提交无效截图", -4, "截图内容重复，判定无效", "商家审核"),
        ActionTemplate("帮助新手答疑", 2, "社区正向行为加分", "运营"),
        ActionTemplate("任务描述不符被驳回", -5, "提交内容与任务要求不一致", "商家审核"),
        ActionTemplate("连续7天无违规", 4, "连续稳定行为奖励", "系统")
    )

    @get:JvmName("recordsCache")
    private val records by lazy { createRecords(28) }

    private fun createRecords(total: Int): List<CreditScoreRecordBean> {
        val list = mutableListOf<CreditScoreRecordBean>()
        var current = 86
        repeat(total) { index ->
            val template = actionTemplates[index % actionTemplates.size]
            // Because of the 40..100 clamp, scoreChange is taken from after minus current rather
            // than from the delta: at 99, a +2 action records +1.
            val after = (current + template.delta).coerceIn(40, 100)
            // The day steps back once every two records and the hour drops per record within each
            // run of ten; with 28 records they bottom out at 9 and 11, above the floor of 8.
            val day = (22 - index / 2).coerceAtLeast(8)
            val hour = (20 - index % 10).coerceAtLeast(8)
            val minute = (index * 7) % 60
            val changeTime = "2026-02-${day.toString().padStart(2, '0')} ${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}:00"
            list.add(
                CreditScoreRecordBean(
                    id = index + 1,
                    title = template.title,
                    scoreChange = after - current,
                    description = template.description,
                    scoreBefore = current,
                    scoreAfter = after,
                    createdAt = changeTime,
                    operator = template.operator
                )
            )
            current = after
        }
        // 倒序后重新编号
        return list.reversed().mapIndexed { index, item -> item.copy(id = index + 1) }
    }

    fun getRecords(): List<CreditScoreRecordBean> = records

    fun buildDetail(): CreditScoreDetailBean {
        // After reversing, the first entry is the latest record generated, which holds the
        // current score. The 95 is used only if the list is empty.
        val current = records.firstOrNull()?.scoreAfter ?: 95
        // Thresholds are checked top-down, so the generated 77 lands on normal while 80 to 89
        // would be good.
        val status = when {
            current >= 90 -> "excellent"
            current >= 80 -> "good"
            current >= 60 -> "normal"
            current >= 40 -> "risk"
            else -> "restricted"
        }
        return CreditScoreDetailBean(
            current,
            status,
            permissionDesc(status),
            qualificationDesc(status),
            bottomStatus(status),
            statusTitle(status)
        )
    }

    /**
     * Pages start at 1; with 28 records and a size of 10, page 3 returns the last 8 and page 4
     * returns an empty list.
     */
    fun getRecordPage(page: Int, pageSize: Int): List<CreditScoreRecordBean> {
        if (page <= 0 || pageSize <= 0) {
            return emptyList()
        }
        val start = (page - 1) * pageSize
        if (start >= records.size) {
            return emptyList()
        }
        val end = minOf(start + pageSize, records.size)
        return records.subList(start, end)
    }

    private fun statusTitle(status: String): String {
        return when (status) {
            "risk" -> "风险"
            "restricted" -> "冻结"
            else -> "正常"
        }
    }

    private fun permissionDesc(status: String): String {
        return when (status) {
            "excellent" -> "您的信誉分处于优秀水平，可参与所有任务，优先推荐高奖励任务"
            "good" -> "您的信誉分状态良好，可正常参与平台任务"
            "normal" -> "当前信誉分为普通，部分高奖励任务存在参与限制"
            "risk" -> "当前信誉分偏低，提现需审核且限制部分任务"
            else -> "当前信誉分过低，已限制新任务参与"
        }
    }

    private fun qualificationDesc(status: String): String {
        return when (status) {
            "excellent", "good" -> "无限制"
            "normal", "risk" -> "部分限制"
            else -> "禁止接单"
        }
    }

    private fun bottomStatus(status: String): String {
        return when (status) {
            "excellent", "good" -> "无限制"
            "normal", "risk" -> "需审核"
            else -> "限制提现"
        }
    }
}
