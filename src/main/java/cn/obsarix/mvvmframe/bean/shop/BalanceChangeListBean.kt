package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 余额变动记录列表响应
 * @property totalIncome 收入合计
 * @property totalExpense 支出合计
 * @property currentBalance 当前余额
 * @property list 变动记录列表
 * @property pagination 分页信息
 * @property hasMore 是否有更多
 */
data class BalanceChangeListBean(
    @SerializedName("total_income", alternate = ["totalIncome"])
    val totalIncome: String = "0.00",

    @SerializedName("total_expense", alternate = ["totalExpense"])
    val totalExpense: String = "0.00",

    @SerializedName("current_balance", alternate = ["currentBalance"])
    val currentBalance: String = "0.00",

    @SerializedName("list")
    val list: List<BalanceChangeBean> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination = Pagination(),

    @SerializedName("has_more", alternate = ["hasMore"])
    val hasMore: Boolean? = null
)
