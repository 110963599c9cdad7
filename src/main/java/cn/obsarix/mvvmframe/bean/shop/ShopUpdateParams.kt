package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 编辑店铺基本信息请求体，按单个字段名与值提交
 */
data class ShopUpdateParams(
    @SerializedName("field")
    val field: String = "",
    @SerializedName("value")
    val value: String = ""
)
