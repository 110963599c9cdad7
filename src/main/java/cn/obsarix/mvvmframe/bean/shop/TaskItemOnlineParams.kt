package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商店上架任务请求参数
 */
data class TaskItemOnlineParams(
    /** 任务 ID */
    @SerializedName("itemId")
    val itemId: Int,
    /** 开始日期 */
    @SerializedName("startDate")
    val startDate: String,
    /** 结束日期 */
    @SerializedName("endDate")
    val endDate: String,
    /** 开始小时，默认 0 */
    @SerializedName("startHour")
    val startHour: Int = 0,
    /** 结束小时，默认 23 */
    @SerializedName("endHour")
    val endHour: Int = 23
)
