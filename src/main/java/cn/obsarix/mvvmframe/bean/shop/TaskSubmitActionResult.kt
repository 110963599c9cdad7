/*
 * Reply after submitting a task action, giving the task id and the remaining balance as a Double.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskSubmitActionResult(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("remainingBalance") val remainingBalance: Double = 0.0
)
