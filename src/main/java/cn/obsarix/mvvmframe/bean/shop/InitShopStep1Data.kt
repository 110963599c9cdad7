/*
 * Holds a shop's name, avatar and description, all defaulting to empty; being Serializable lets it
 * travel through Java serialization.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InitShopStep1Data(
    @SerializedName("shop_name") val shopName: String = "",
    @SerializedName("shop_avatar") val shopAvatar: String = "",
    @SerializedName("shop_desc") val shopDesc: String = ""
) : Serializable
