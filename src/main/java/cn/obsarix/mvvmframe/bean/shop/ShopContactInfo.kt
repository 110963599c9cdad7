package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 联系方式（2 个兼容字段）
 */
data class ShopContactInfo(
    @SerializedName("contact_person", alternate = ["contact_name"]) val contactPerson: String = "",
    @SerializedName("contact_mobile", alternate = ["contact_phone"]) val contactMobile: String = "",
)
