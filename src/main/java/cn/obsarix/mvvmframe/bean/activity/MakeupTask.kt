/*
 * Gson model of one makeup task, mapping snake_case JSON keys onto Kotlin properties.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep these defaults.
 */
data class MakeupTask(
    @SerializedName("checkin_type")
    val checkinType: Int = 0,
    @SerializedName("checkin_type_name")
    val checkinTypeName: String = "",
    val requirement: String = "",
    @SerializedName("is_completed")
    val isCompleted: Boolean = false,
    @SerializedName("can_makeup")
    val canMakeup: Boolean = false,
    @SerializedName("makeup_amount")
    val makeupAmount: Double = 0.0
)
