package cn.obsarix.mvvmframe.bean.login

import cn.obsarix.mvvmframe.config.http.AppInfo
import com.google.gson.annotations.SerializedName

/**
 * 应用列表上传：app_list 对象 { "mode", "apps" }
 */
data class AppListSyncAppListBody(
    /** 上传模式 */
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("apps")
    val apps: List<AppInfo>
)
