package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 修改手机号请求参数
 */
data class ChangePhoneParams(
    @SerializedName("old_phone_middle")
    val oldPhoneMiddle: String,
    @SerializedName("new_phone")
    val newPhone: String,
    @SerializedName("sms_code")
    val smsCode: String
)
