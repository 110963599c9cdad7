package cn.obsarix.mvvmframe.bean.shop

import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean
import com.google.gson.annotations.SerializedName

/**
 * 门店商家提现记录列表接口响应
 */
data class ShopWithdrawRecordListResponse(
    /** 提现列表数据 */
    @SerializedName("list")
    val list: List<ShopWithdrawRecordBean> = emptyList(),
    /** 分页信息 */
    @SerializedName("pagination")
    val pagination: ShopWithdrawRecordPagination = ShopWithdrawRecordPagination()
) {
    /**
     * 转换为通用提现记录列表
     */
    fun toCommonList(): List<WithdrawRecordBean> = list.map { it.toCommonBean() }
}
