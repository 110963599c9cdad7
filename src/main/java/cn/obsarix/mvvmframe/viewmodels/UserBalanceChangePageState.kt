package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean

/** 余额变动页面状态 */
data class UserBalanceChangePageState(
    val list: List<AccountDealHistoryBean> = emptyList(),
    val totalIncome: String = "0.00",
    val totalExpense: String = "0.00",
    val totalChange: String = "0.00",
    val hasMore: Boolean = false
)
