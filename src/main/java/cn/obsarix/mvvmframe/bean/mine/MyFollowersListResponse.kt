/*
 * Holds one page of FollowedShopBean items with its pagination, and resolves a current page and a
 * total page count of at least 1 when the pagination values are not positive.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的粉丝列表响应
 */
data class MyFollowersListResponse(
    @SerializedName("list") val list: List<FollowedShopBean> = emptyList(),
    @SerializedName("pagination") val pagination: MyFollowersPagination = MyFollowersPagination()
) {
    /**
     * A page of zero or less uses fallbackPage, which is itself raised to at least 1.
     */
    fun resolvedCurrentPage(fallbackPage: Int = 1): Int = pagination.page.takeIf { it > 0 } ?: fallbackPage.coerceAtLeast(1)

    fun resolvedTotalPages(fallbackPages: Int = 1): Int =
        pagination.totalPages.takeIf { it > 0 } ?: run {
            if (pagination.totalCount > 0 && pagination.pageSize > 0) {
                // Ceiling division, so a partial last page counts: 45 items at 20 per page gives
                // (45 + 19) / 20 = 3 pages.
                val calculated = (pagination.totalCount + pagination.pageSize - 1) / pagination.pageSize
                calculated.coerceAtLeast(1)
            } else {
                fallbackPages.coerceAtLeast(1)
            }
        }
}
