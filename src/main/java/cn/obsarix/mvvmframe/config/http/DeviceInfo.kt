package cn.obsarix.mvvmframe.config.http

import com.google.gson.annotations.SerializedName

/**
 * 设备信息数据类
 * 所有字段均可为空，默认值为 null；通过 @SerializedName 以下划线命名进行 Gson 序列化
 */
data class DeviceInfo(
    // ========== 基础层：核心标识参数 ==========

    /**
     * 设备UUID
     */
    @SerializedName("device_uuid")
    val deviceUuid: String? = null,

    /**
     * 设备唯一标识
     */
    @SerializedName("device_identification")
    val deviceIdentification: String? = null,

    /**
     * 多个设备唯一标识符集合
     */
    @SerializedName("device_identification_all")
    val deviceIdentificationAll: String? = null,

    /**
     * IMSI号（国际移动用户识别码）
     */
    @SerializedName("imsi")
    val imsi: String? = null,

    // ========== 硬件层：设备硬件信息参数 ==========

    /**
     * 制造商名称
     */
    @SerializedName("device_manufacturer")
    val deviceManufacturer: String? = null,

    /**
     * 设备显示名称
     */
    @SerializedName("device_name")
    val deviceName: String? = null,

    /**
     * 屏幕宽度
     */
    @SerializedName("screen_width")
    val screenWidth: Int? = null,

    /**
     * 屏幕高度
     */
    @SerializedName("screen_height")
    val screenHeight: Int? = null,

    /**
     * 相册数量
     */
    @SerializedName("album_count")
    val albumCount: Int? = null,

    /**
     * 通讯录联系人数量
     */
    @SerializedName("contact_count")
    val contactCount: Int? = null,

    /**
     * 设备型号
     */
    @SerializedName("device_model")
    val deviceModel: String? = null,

    /**
     * 品牌名称
     */
    @SerializedName("device_brand")
    val deviceBrand: String? = null,

    // ========== 系统层：应用和系统信息参数 ==========

    /**
     * 系统类型
     */
    @SerializedName("os_type")
    val osType: Int? = null,

    /**
     * 操作系统版本号
     */
    @SerializedName("os_version")
    val osVersion: String? = null,

    /**
     * 客户端版本
     */
    @SerializedName("app_version")
    val appVersion: String? = null,

    /**
     * 客户端版本号
     */
    @SerializedName("app_version_code")
    val appVersionCode: Int? = null,

    // ========== 网络层：网络相关的设备信息参数 ==========

    /**
     * MAC地址
     */
    @SerializedName("mac_address")
    val macAddress: String? = null,

    /**
     * 蓝牙地址
     */
    @SerializedName("bluetooth_mac")
    val bluetoothMac: String? = null,

    /**
     * WIFI BSSID
     */
    @SerializedName("wifi_bssid")
    val wifiBssid: String? = null,

    // ========== 安全层：风控和安全检测字段 ==========

    /**
     * 是否root过
     */
    @SerializedName("is_root")
    val isRoot: Int? = null,

    /**
     * 是否是模拟器
     */
    @SerializedName("is_emulator")
    val isEmulator: Int? = null,

    /**
     * 系统当前电量
     */
    @SerializedName("battery_level")
    val batteryLevel: Int? = null,

    /**
     * 电池状态
     */
    @SerializedName("battery_status")
    val batteryStatus: Int? = null,

    /**
     * 电池容量
     */
    @SerializedName("battery_capacity")
    val batteryCapacity: Float? = null,

    /**
     * 系统apk安装包数量
     */
    @SerializedName("sys_app_count")
    val sysAppCount: Int? = null,

    /**
     * 非系统apk安装包数量
     */
    @SerializedName("non_sys_app_count")
    val nonSysAppCount: Int? = null,

    // ========== 应用指纹字段 ==========

    /**
     * 第一次收集的应用列表指纹
     */
    @SerializedName("first_app_list_fingerprint")
    val firstAppListFingerprint: String? = null,

    /**
     * 第一次收集的非系统应用指纹
     */
    @SerializedName("first_non_sys_app_fingerprint")
    val firstNonSysAppFingerprint: String? = null,

    /**
     * 第一次收集的系统应用指纹
     */
    @SerializedName("first_sys_app_fingerprint")
    val firstSysAppFingerprint: String? = null,

    //是否开启开发者模式
    @SerializedName("is_debug_mode")
    val isDebugMode: Int? = null,

    /**
     * 扩展信息
     */
    @SerializedName("ext_info")
    val extInfo: String? = null,
)
