package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺提交审核请求参数
 */
data class ShopSubmitParams(
    /** 店铺编号，必传 */
    @SerializedName("shopCode")
    val shopCode: String,

    @SerializedName("shopName")
    val shopName: String? = null,

    @SerializedName("shopAvatar")
    val shopAvatar: String? = null,

    @SerializedName("shopDesc")
    val shopDesc: String? = null,

    /** 主体类型 */
    @SerializedName("authType")
    val authType: Int? = null,

    /** 联系人姓名 */
    @SerializedName("contactPerson")
    val contactPerson: String? = null,

    /** 联系人身份证 */
    @SerializedName("contactPersonIdCard")
    val contactPersonIdCard: String? = null,

    /** 联系电话 */
    @SerializedName("contactMobile")
    val contactMobile: String? = null,

    /** 区号 */
    @SerializedName("phoneCode")
    val phoneCode: String? = null,

    @SerializedName("companyName")
    val companyName: String? = null,

    @SerializedName("businessLicense")
    val businessLicense: String? = null,

    @SerializedName("businessLicenseImg")
    val businessLicenseImg: ShopLicenseImages? = null
)
