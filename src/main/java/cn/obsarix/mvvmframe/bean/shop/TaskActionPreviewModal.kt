/*
 * Holds a Gson-parsed title and description; description also accepts "desc" or "message" keys.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskActionPreviewModal(
    @SerializedName("title")
    val title: String = "",
    @SerializedName(value = "description", alternate = ["desc", "message"])
    val description: String = ""
)
