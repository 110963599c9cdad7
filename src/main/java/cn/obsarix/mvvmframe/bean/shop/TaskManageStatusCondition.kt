package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 状态筛选条件
 */
data class TaskManageStatusCondition(
    @SerializedName("itemStatus")
    val itemStatus: Int = 99,
    @SerializedName("statusName")
    val statusName: String = "",
    @SerializedName("count")
    val count: Int = 0
)
