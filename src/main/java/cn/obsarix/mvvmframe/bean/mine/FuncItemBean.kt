/*
 * Describes one function menu entry read by Gson: a title, an icon, a jump target accepted under
 * four key spellings, a jump type and sup. Missing fields default to empty or zero.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FuncItemBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName(value = "jump_module", alternate = ["jumpModule", "jump_target", "jumpTarget"])
    val jumpModule: String = "",
    @SerializedName(value = "jump_type", alternate = ["jumpType"])
    val jumpType: Int = 0,
    @SerializedName("sup")
    val sup: Int = 0
)
