/*
 * Gson-serialized request body carrying one required code string.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class WechatBindParams(
    @SerializedName("code")
    val code : String
)
