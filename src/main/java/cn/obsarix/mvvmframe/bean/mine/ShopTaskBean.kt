/*
 * Holds one shop task parsed by Gson, which accepts a camelCase name, a snake_case name and
 * sometimes older key names for each field. The helper members turn raw fields into display
 * values: button text, action type, enabled state and task type label. Each falls back to an older
 * field or a fixed default when the newer data is blank or absent.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep these defaults.
 */
data class ShopTaskBean(
    @SerializedName(value = "taskId", alternate = ["task_id"]) val taskId: Int = 0, // 任务id
    @SerializedName(value = "itemId", alternate = ["item_id"]) val itemId: Int = 0, // 详情 id
    @SerializedName(value = "taskName", alternate = ["task_name"]) val taskName: String = "", // 任务名称
    @SerializedName(value = "taskTypeLabel", alternate = ["task_type_label", "taskTypeText"]) val taskTypeLabel: String = "", // 任务类型
    @SerializedName(value = "taskType", alternate = ["task_type"]) val taskType: Int = 1, // 任务类型
    @SerializedName(value = "statusLabel", alternate = ["status_label", "task_status_text"]) val statusLabel: String = "", // 任务状态
    @SerializedName(value = "mainStatus", alternate = ["main_status", "task_status", "execMainStatus"]) val mainStatus: Int = 0,
    @SerializedName(value = "subStatus", alternate = ["sub_status", "execSubStatus"]) val subStatus: Int = 0,
    @SerializedName(value = "hasUserRecord", alternate = ["has_user_record"]) val hasUserRecord: Boolean = false,
    @SerializedName(value = "remainTotalQuantity", alternate = ["remain_total_quantity", "remaining"]) val remainTotalQuantity: Int = 0, // 剩余件数
    @SerializedName(value = "rewardAmount", alternate = ["reward_amount", "price"]) val rewardAmount: Double = 0.0, // 稿酬金额
    @SerializedName(value = "rewardUnit", alternate = ["reward_unit"]) val rewardUnit: Int = 1, // 稿酬单位
    @SerializedName(value = "button", alternate = ["task_button"]) val button: ShopTaskButtonBean? = null,
    @SerializedName(value = "buttonText", alternate = ["button_text"]) val legacyButtonText: String = "",
    @SerializedName(value = "recordId", alternate = ["record_id"]) val recordId: Int = 0,
) {
    // A button object decides through its enabled flag. Without one, the task is enabled only if
    // some button text resolves; for example, a null button with legacy text "  " gives false.
    val isButtonEnabled: Boolean
        get() = button?.enabled ?: !resolvedButtonText().isBlank()

    fun resolvedButtonActionType(): String = button?.actionType?.trim() ?: ""

    // 按钮文字为空时使用旧字段 buttonText
    fun resolvedButtonText(): String {
        val text = button?.text?.trim() ?: ""
        // For example, button text " " with legacy text " Go " yields "Go".
        return if (text.isBlank()) legacyButtonText.trim() else text
    }

    fun resolvedTaskTypeLabel(): String =
        if (!taskTypeLabel.isBlank()) {
            taskTypeLabel
        } else {
            // Reached only when the server label is blank; taskType 7 gets the generic label.
            when (taskType) {
                1 -> "主任务"
                2 -> "后续任务"
                3 -> "留存任务"
                else -> "任务"
            }
        }
}
