package cn.obsarix.mvvmframe.config.http

import com.google.gson.annotations.SerializedName

/**
 * 公共参数（键与 CommonParamsInterceptor 的 common 对象一致）
 */
data class CommonParams(
    @SerializedName("is_plaintext")
    val simulatorFlag: String,
    @SerializedName("device_uuid")
    val uuid: String,
    @SerializedName("device_identification")
    val oaid: String,
    @SerializedName("media_type")
    val isOaid: Int,
    @SerializedName("media_version_str")
    val versionName: String,
    @SerializedName("media_version_num")
    val versionCode: Int,
    @SerializedName("iswifi")
    val isWifiConnect: Int,
    @SerializedName("battery_status")
    val isPowerOn: Int,
    @SerializedName("battery_level")
    val powerSurplus: Int,
    @SerializedName("channel_code")
    val brand: String,
    @SerializedName("media_id")
    val k: Int
)
