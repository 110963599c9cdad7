package cn.obsarix.mvvmframe.bean.login

import cn.obsarix.mvvmframe.config.http.DeviceInfo
import com.google.gson.annotations.SerializedName

/**
 * 应用列表上传：business.device_info 与 business.app_list 为对象
 */
data class AppListSyncBusinessParams(
    /** 设备信息 */
    @SerializedName("device_info")
    val deviceInfo: DeviceInfo? = null,
    /** 应用列表对象：mode 与 apps */
    @SerializedName("app_list")
    val appList: AppListSyncAppListBody
)
