/*
 * Holds a shop's contact person and business-license details as JSON for Gson, with every field
 * given a default of zero, an empty string or a fresh ShopLicenseImages.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ID-card number is also read from the keys contactPersonIdCard or idCardNo. Being
 * Serializable, the object can be passed in an Intent or Bundle.
 */
data class InitShopStep2Data(
    @SerializedName("auth_type")
    val authType: Int = 0,
    @SerializedName("contact_person")
    val contactPerson: String = "",
    @SerializedName(value = "contact_person_id_card", alternate = ["contactPersonIdCard", "idCardNo"])
    val contactPersonIdCard: String = "",
    @SerializedName("contact_mobile")
    val contactMobile: String = "",
    @SerializedName("company_name")
    val companyName: String = "",
    @SerializedName("business_license")
    val businessLicense: String = "",
    @SerializedName("business_license_img")
    val businessLicenseImg: ShopLicenseImages = ShopLicenseImages()
) : Serializable
