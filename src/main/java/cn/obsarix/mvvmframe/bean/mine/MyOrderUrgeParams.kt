package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 催单参数 */
data class MyOrderUrgeParams(
    @SerializedName("task_id") val taskId: Int
)
