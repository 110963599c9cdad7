/*
 * Models one followed advertisement read by Gson, with its reward amounts and task list. Keys may
 * arrive in camelCase or snake_case, and the task list also accepts taskList or task_list. Missing
 * fields stay empty or zero.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FollowedAdvertisementBean(
    @SerializedName(value = "itemId", alternate = ["item_id"])
    val itemId: Int = 0,
    @SerializedName(value = "itemTitle", alternate = ["item_title"])
    val itemTitle: String = "",
    @SerializedName(value = "appName", alternate = ["app_name"])
    val appName: String = "",
    @SerializedName(value = "totalReward", alternate = ["total_reward"])
    val totalReward: Double = 0.0,
    @SerializedName(value = "earnedAmount", alternate = ["earned_amount"])
    val earnedAmount: Double = 0.0,
    @SerializedName(value = "unearnedAmount", alternate = ["unearned_amount"])
    val unearnedAmount: Double = 0.0,
    @SerializedName(value = "tasks", alternate = ["taskList", "task_list"])
    val tasks: List<ShopTaskBean> = emptyList()
) {
    /**
     * Picks the first label that has visible text: appName, then itemTitle, then the fixed
     * fallback string. Whitespace-only values count as blank and are skipped.
     */
    fun displayCategoryName(): String {
        return when {
            !appName.isBlank() -> appName
            !itemTitle.isBlank() -> itemTitle
            else -> "任务分类"
        }
    }
}
