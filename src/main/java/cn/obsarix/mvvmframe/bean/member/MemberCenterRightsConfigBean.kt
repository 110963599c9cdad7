/*
 * Holds one level's setting for a rights entry; Gson reads each field from either its camelCase
 * name or its snake_case alternate.
 */
package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

data class MemberCenterRightsConfigBean(
    @SerializedName(value = "levelNum", alternate = ["level_num"])
    val levelNum: Int = 0,
    @SerializedName(value = "levelName", alternate = ["level_name"])
    val levelName: String = "",
    @SerializedName(value = "configValue", alternate = ["config_value"])
    val configValue: String = "",
)
