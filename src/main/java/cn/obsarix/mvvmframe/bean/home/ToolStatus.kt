/*
 * Boolean flags for a task's tools: top, recommend, refresh, deposit and hot, which Gson reads
 * from snake_case JSON keys.
 */
package cn.obsarix.mvvmframe.bean.home

import com.google.gson.annotations.SerializedName

data class ToolStatus(
    @SerializedName("is_top_tool")
    val isTopTool: Boolean,
    @SerializedName("is_recommend_tool")
    val isRecommendTool: Boolean,
    @SerializedName("is_refresh_tool")
    val isRefreshTool: Boolean,
    @SerializedName("is_deposit")
    val isDeposit: Boolean,
    @SerializedName("is_hot")
    val isHot: Boolean
)
