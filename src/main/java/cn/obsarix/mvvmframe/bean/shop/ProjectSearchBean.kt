package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 项目搜索结果
 */
data class ProjectSearchBean(
    @SerializedName("list")
    val list: List<ProjectInfo> = emptyList()
)
