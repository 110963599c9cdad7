/*
 * Request body carrying a single notice id under the key id.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

data class NoticeReadParams(
        @SerializedName("id") val id: Int
)
