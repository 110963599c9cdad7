/*
 * Reply to an image upload that holds only the URL; if the key is absent, it reads as an empty
 * string.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class UploadImageBean(
    @SerializedName("url") val url: String = ""
)
