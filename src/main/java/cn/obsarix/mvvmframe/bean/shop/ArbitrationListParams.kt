package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 仲裁记录列表接口请求参数
 */
data class ArbitrationListParams(
    @SerializedName("applyStatus")
    val applyStatus: String = "all",

    @SerializedName(value = "userCode", alternate = ["usercode", "user_code"])
    val userCode: String? = null,

    @SerializedName("pageNum")
    val pageNum: Int = 1,

    @SerializedName("pageSize")
    val pageSize: Int = 10
)
