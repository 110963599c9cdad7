package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 证件图片URL集合
 */
data class ShopLicenseImages(
    @SerializedName("id_card_front") val idCardFront: String = "",
    @SerializedName("id_card_back") val idCardBack: String = "",
    @SerializedName("business_license") val businessLicense: String = ""
) : Serializable
