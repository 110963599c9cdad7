package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核项目
 */
data class AuditProjectBean(
    @SerializedName("project_id") val projectId: Int = 0,
    @SerializedName("project_name") val projectName: String = "",
    @SerializedName("project_desc") val projectDesc: String = "",
    @SerializedName("project_icon") val projectIcon: String = "",
    @SerializedName("sub_tasks") val subTasks: List<AuditSubTaskBean> = emptyList()
)
