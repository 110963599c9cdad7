/*
 * Request body for asking the server to send an SMS code. Gson writes it under the keys phone,
 * scene and ismock.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class SendSmsParams(
    @SerializedName("phone") val phone: String = "",
    @SerializedName("scene") val scene: Int = 0,
    @SerializedName("ismock") val isMock: Boolean = false,
) {
    /**
     * These are the values for scene, numbered 1 to 7; the default 0 matches none of them.
     */
    companion object {
        const val SCENE_MERCHANT_AUTH = 1
        const val SCENE_USER_REAL_NAME = 2
        const val SCENE_USER_WITHDRAW = 3
        const val SCENE_MERCHANT_WITHDRAW = 4
        const val SCENE_PHONE_REGISTER = 5
        const val SCENE_PHONE_BIND = 6
        const val SCENE_PHONE_CHANGE = 7
    }
}
