package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商店-使用道具-请求参数
 */
data class UsePropParams(
    @SerializedName("itemId")
    val itemId: Int,
    /** 任务ID */
    @SerializedName("taskId")
    val taskId: Int,
    /** 道具编码 */
    @SerializedName("propCode")
    val propCode: String,
    /** 使用数量 */
    @SerializedName("usageQuantity")
    val usageQuantity: Int
)
