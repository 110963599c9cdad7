package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员购买记录列表
 */
data class MemberPurchaseRecordListBean(
    @SerializedName("list")
    val list: List<MemberPurchaseRecord> = emptyList(),
    @SerializedName("pagination")
    val pagination: MemberPurchaseRecordPagination = MemberPurchaseRecordPagination(),
)
