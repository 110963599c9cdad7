/*
 * By default Gson leaves out the reAuthenticate key while it is null.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class InitShopParams(
    @SerializedName("reAuthenticate") val reAuthenticate: Boolean? = null
)
