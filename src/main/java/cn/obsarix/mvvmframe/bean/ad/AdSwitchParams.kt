package cn.obsarix.mvvmframe.bean.ad

import com.google.gson.annotations.SerializedName

/**
 * 广告开关配置请求参数实体类
 *
 * @Description
 * scene   场景码
 */
data class AdSwitchParams(
    @SerializedName("scene")
    val scene: String,  // 场景码
)
