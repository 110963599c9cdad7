/*
 * Models a followed shop read by Gson, together with the advertisements nested inside it. The
 * methods below derive per-advertisement views from that list. Lookups take an id matched against
 * itemId. All three methods return empty results when the shop has no advertisements.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FollowedShopBean(
    @SerializedName(value = "followId", alternate = ["follow_id", "id"])
    val followId: Int = 0,
    @SerializedName(value = "shopId", alternate = ["shop_id"])
    val shopId: Int = 0,
    @SerializedName(value = "shopName", alternate = ["shop_name"])
    val shopName: String = "",
    @SerializedName(value = "shopAvatar", alternate = ["shop_avatar"])
    val shopAvatar: String = "",
    @SerializedName(value = "shopCode", alternate = ["shop_code"])
    val shopCode: String = "",
    @SerializedName(value = "followTime", alternate = ["follow_time"])
    val followTime: String = "",
    @SerializedName(value = "advertisements", alternate = ["adItemList", "ad_item_list"])
    val advertisements: List<FollowedAdvertisementBean> = emptyList(),
    @SerializedName(value = "totalReward", alternate = ["total_reward"])
    val totalReward: Double = 0.0,
    @SerializedName(value = "earnedAmount", alternate = ["earned_amount"])
    val earnedAmount: Double = 0.0,
    @SerializedName(value = "unearnedAmount", alternate = ["unearned_amount"])
    val unearnedAmount: Double = 0.0
) {
    fun categories(): List<ShopCategoryBean> {
        if (advertisements.isEmpty()) return emptyList()
        // An itemId of zero or less is replaced by the 1-based position, so an entry with itemId 0
        // at index 2 gets categoryId 3.
        return advertisements.mapIndexed { index, item ->
            ShopCategoryBean(
                categoryId = item.itemId.takeIf { value -> value > 0 } ?: (index + 1),
                categoryName = item.displayCategoryName()
            )
        }
    }

    fun rewardStatsByCategory(advertisementId: Int?): ShopRewardStats {
        if (advertisements.isEmpty()) return ShopRewardStats()
        // A null or unmatched id falls back to the first advertisement's amounts. For example, id
        // 99 with no matching itemId gives the first entry's totals.
        val currentAd = advertisementId?.let { id ->
            advertisements.find { it.itemId == id } ?: advertisements.firstOrNull()
        } ?: advertisements.firstOrNull()
            ?: return ShopRewardStats()
        return ShopRewardStats(currentAd.totalReward, currentAd.earnedAmount, currentAd.unearnedAmount)
    }

    fun tasksByCategory(advertisementId: Int?): List<ShopTaskBean> {
        if (advertisements.isEmpty()) return emptyList()
        // Unlike the reward lookup, a null or unmatched id does not pick the first advertisement.
        // It falls through to every advertisement's tasks, joined in list order.
        val selected = advertisementId?.let { id -> advertisements.find { it.itemId == id } }
        if (selected != null) return selected.tasks
        return advertisements.flatMap { it.tasks }
    }
}
