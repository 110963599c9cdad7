package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 广告类型（主类型与子类型）
 */
data class CpaAdType(
    @SerializedName("main_type_code")
    val mainTypeCode: String = "",

    @SerializedName("main_type_name")
    val mainTypeName: String = "",

    @SerializedName("sub_type_code")
    val subTypeCode: String = "",

    @SerializedName("sub_type_name")
    val subTypeName: String = ""
)
