/*
 * Describes the JSON payload of a monthly match page as Kotlin data classes that Gson fills
 * through the @SerializedName keys. PageData is the root object: it holds countdown numbers,
 * marquee text, reward progress rows, a ranking, two attendance task lists, high-commission tasks
 * and a rules string.
 */
package cn.obsarix.mvvmframe.bean

import com.google.gson.annotations.SerializedName

/**
 * The object only groups the nested types, so callers refer to them as MonthMatchBean.PageData and
 * so on.
 */
object MonthMatchBean {

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson then
     * keeps these defaults (0, empty lists, "") for keys missing from the JSON.
     */
    data class PageData(
        @SerializedName("remain_days") val remainDays: Int = 0,
        @SerializedName("remain_hours") val remainHours: Int = 0,
        @SerializedName("marquee_list") val marqueeList: List<String> = emptyList(),
        @SerializedName("progress_list") val progressList: List<RewardProgress> = emptyList(),
        @SerializedName("rank_list") val rankList: List<RankItem> = emptyList(),
        @SerializedName("today_tasks") val todayTasks: List<AttendanceTask> = emptyList(),
        @SerializedName("break_tasks") val breakTasks: List<AttendanceTask> = emptyList(),
        @SerializedName("high_commission_tasks") val highCommissionTasks: List<HighCommissionTask> = emptyList(),
        @SerializedName("rules") val rules: String = ""
    )

    data class RewardProgress(
        @SerializedName("label") val label: String = "",
        @SerializedName("current_text") val currentText: String = "",
        @SerializedName("target_text") val targetText: String = "",
        @SerializedName("progress") val progress: Float = 0f
    )

    data class RankItem(
        @SerializedName("rank") val rank: Int = 0,
        @SerializedName("avatar") val avatar: String = "",
        @SerializedName("username") val username: String = "",
        @SerializedName("reward") val reward: String = ""
    )

    /**
     * Both todayTasks and breakTasks use this type, and isBreak comes from the payload rather than
     * from which list holds the task.
     */
    data class AttendanceTask(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("checkin_type") val checkinType: Int = 0,
        @SerializedName("time_slot_value") val timeSlotValue: Int = 0,
        @SerializedName("time_slot") val timeSlot: String = "",
        // 0 = 未打卡, 1 = 已打卡
        @SerializedName("status") val status: Int = 0,
        @SerializedName("requirement") val requirement: String = "",
        @SerializedName("date") val date: String = "",
        @SerializedName("is_break") val isBreak: Boolean = false
    ) {
        // Only status 1 counts as punched, so status 2 or any other unknown code reads as false.
        val isPunched: Boolean get() = status == 1
    }

    /**
     * Unlike the other snake_case keys, the id here is read from the camelCase key itemId.
     */
    data class HighCommissionTask(
        @SerializedName("itemId") val itemId: Int = 0,
        @SerializedName("icon") val icon: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("reward") val reward: String = ""
    )
}
