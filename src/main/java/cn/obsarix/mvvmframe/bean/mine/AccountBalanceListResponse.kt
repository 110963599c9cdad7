/*
 * Holds one page of balance history with its summary, and resolves page counts that can arrive
 * either in the nested pagination object or as top-level fields.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class AccountBalanceListResponse(
    @SerializedName("summary") val summary: AccountBalanceSummary = AccountBalanceSummary(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("list") val list: List<AccountDealHistoryBean> = emptyList(),
    @SerializedName("pagination") val pagination: AccountBalancePagination = AccountBalancePagination(),
    @SerializedName("page_num", alternate = ["page"]) val pageNum: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("total_page", alternate = ["totalPage"]) val totalPage: Int = 1
) {
    /**
     * Prefers pagination.currentPage, then pageNum, then the caller's fallback, counting a value
     * only when positive; for example, currentPage 0 and pageNum 3 gives 3.
     */
    fun resolvedCurrentPage(fallback: Int): Int {
        return when {
            pagination.currentPage > 0 -> pagination.currentPage
            pageNum > 0 -> pageNum
            else -> fallback
        }
    }

    /**
     * Uses the same order for the total; since totalPage defaults to 1, the fallback is reached
     * only when the payload sets it to 0 or below.
     */
    fun resolvedTotalPages(fallback: Int): Int {
        return when {
            pagination.totalPages > 0 -> pagination.totalPages
            totalPage > 0 -> totalPage
            else -> fallback
        }
    }
}
