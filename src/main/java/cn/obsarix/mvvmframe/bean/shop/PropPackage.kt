/*
 * Carries a package's quantity, pricing and availability as ten strings that Gson maps from
 * snake_case keys, each left empty when its key is absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropPackage(
    @SerializedName("package_id") val packageId: String = "",
    @SerializedName("package_quantity") val packageQuantity: String = "",
    @SerializedName("original_price") val originalPrice: String = "",
    @SerializedName("discount") val discount: String = "",
    @SerializedName("member_discount_rate") val memberDiscountRate: String = "",
    @SerializedName("final_discount") val finalDiscount: String = "",
    @SerializedName("payable") val payable: String = "",
    @SerializedName("discount_label") val discountLabel: String = "",
    @SerializedName("unit_price") val unitPrice: String = "",
    @SerializedName("is_available") val isAvailable: String = ""
)
