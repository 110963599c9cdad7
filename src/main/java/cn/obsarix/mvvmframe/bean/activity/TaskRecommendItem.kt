package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 任务推荐内容区实体类
 *
 *
 * @Description
 * itemId          推荐内容项id
 * shopLogo        店铺Logo URL
 * taskId          推荐内容id
 * taskName        任务名称
 * taskAmount      任务金额
 */
data class TaskRecommendItem(
    val itemId: Long = 0,
    @SerializedName(value = "shop_logo") val shopLogo: String = "",
    val taskId: Int = 0,
    @SerializedName(value = "task_name") val taskName: String = "",
    @SerializedName(value = "task_amount") val taskAmount: Double = 0.0,
)
