package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 状态筛选条件（仲裁专用Wrapper）
 */
data class ArbitrationStatusCondition(
    @SerializedName("applyStatus")
    val applyStatus: String = "all",
    
    @SerializedName("statusName")
    val statusName: String = "",
    
    @SerializedName("count")
    val count: Int = 0
)
