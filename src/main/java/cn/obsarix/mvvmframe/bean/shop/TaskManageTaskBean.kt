/*
 * Holds one task-management list entry read by Gson from the matching JSON keys, and turns its raw
 * codes and counts into display text. rewardAmountLabel chooses either a currency format or a unit
 * format, using trimZeroDecimal for the unit case. statsInfoLabel prefers the stats rows and
 * otherwise falls back to getEffectiveLimitQuantity and the remaining total.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * 任务管理列表项
 */
data class TaskManageTaskBean(
    @SerializedName("taskId")
    val taskId: Int = 0,

    @SerializedName("taskName")
    val taskName: String = "",

    @SerializedName("taskType")
    val taskType: Int = 1,

    @SerializedName("taskTypeLabel")
    val taskTypeLabel: String = "",

    @SerializedName("onDays")
    val onDays: Int = 1,

    @SerializedName("onTimes")
    val onTimes: Int = 1,

    @SerializedName("remainTotalQuantity")
    val remainTotalQuantity: Int = 0,

    @SerializedName("taskQuantityType")
    val taskQuantityType: Int = 1,

    @SerializedName("rewardAmount")
    val rewardAmount: Double = 0.0,

    @SerializedName("rewardUnit")
    val rewardUnit: Int = 1,

    @SerializedName("rewardUnitName")
    val rewardUnitName: String = "",

    @SerializedName("rewardArrivalWay")
    val rewardArrivalWay: Int = 0,

    @SerializedName("taskQuantity")
    val taskQuantity: Int = 0,

    @SerializedName("limitQuantity")
    val limitQuantity: Int = 0,

    @SerializedName("taskStatsRows")
    val taskStatsRows: List<TaskStatsRowBean> = emptyList(),

    @SerializedName("taskMainStatus")
    val taskMainStatus: Int = 0,

    @SerializedName("taskMainStatusName")
    val taskMainStatusName: String = "",

    @SerializedName("taskSubStatus")
    val taskSubStatus: Int = 0,

    @SerializedName("taskSubStatusName")
    val taskSubStatusName: String = "",

    @SerializedName("topPropRemainTime")
    val topPropRemainTime: Int = 0,

    @SerializedName("recommendPropRemainTime")
    val recommendPropRemainTime: Int = 0,

    @SerializedName("refreshPropRemainTime")
    val refreshPropRemainTime: Int = 0,

    @SerializedName(value = "hasRefreshPropStrategy", alternate = ["has_refresh_prop_strategy"])
    val hasRefreshPropStrategy: Int = 0,

    @SerializedName("rejectReason")
    val rejectReason: String = "",

    @SerializedName("operationButtons")
    val operationButtons: List<TaskManageOperationButton> = emptyList()
) {

    /** 限量：未设置（<= 0）时用任务数量 */
    fun getEffectiveLimitQuantity(): Int =
        if (limitQuantity <= 0) taskQuantity else limitQuantity

    /** 是否暂停中 */
    fun isPausedTask(): Boolean =
        taskMainStatus == 4 || (taskMainStatus == 2 && taskSubStatus == 1)

    /** 奖励金额展示（前缀/单位） */
    fun rewardAmountLabel(): String = if (rewardUnit == 1) {
        // Unit 1 always gets a ¥ prefix and exactly two decimals, so 5.0 shows as ¥5.00.
        String.format(Locale.CHINA, "¥%.2f", rewardAmount)
    } else {
        buildString {
            // Any other unit shows the trimmed number followed by the unit name, or the bare
            // number when the name is blank.
            append(trimZeroDecimal(rewardAmount))
            if (!rewardUnitName.isBlank()) {
                append(rewardUnitName)
            }
        }
    }

    private fun trimZeroDecimal(d: Double): String {
        // Whole values print as integers, so 10.0 gives 10.
        return if (d % 1.0 == 0.0) {
            d.toInt().toString()
        } else {
            // Rounds to two places, then strips trailing zeros and a leftover dot: 2.5 gives 2.50
            // and then 2.5, and 0.999 gives 1.00 and then 1.
            String.format(Locale.CHINA, "%.2f", d).trimEnd('0').trimEnd('.')
        }
    }

    /** 展示数量区：优先 taskStatsRows，否则限量+剩余 */
    fun statsInfoLabel(): String {
        if (taskStatsRows.isNotEmpty()) {
            // Non-empty stats rows win outright and are joined as name：count pairs separated by a
            // full-width bar.
            return taskStatsRows.joinToString("｜") { row ->
                "${row.name}：${row.count}"
            }
        }
        val effectiveLimitQuantity = getEffectiveLimitQuantity()
        // With limitQuantity 0, taskQuantity 50 and 20 remaining, this gives 限量：50｜剩余：20. If both
        // quantities are non-positive, only the remaining count is shown.
        if (effectiveLimitQuantity > 0) {
            return "限量：${effectiveLimitQuantity}｜剩余：${remainTotalQuantity}"
        }
        return "剩余：${remainTotalQuantity}"
    }
}
