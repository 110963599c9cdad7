/*
 * Wraps the detail under "notice", which defaults to an empty NoticeDetailBean when that key is
 * missing.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

data class NoticeDetailResponse(
    @SerializedName("notice")
    val notice: NoticeDetailBean = NoticeDetailBean()
)
