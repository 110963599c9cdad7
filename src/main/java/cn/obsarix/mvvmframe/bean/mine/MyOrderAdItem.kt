package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的订单广告项信息
 */
data class MyOrderAdItem(
    @SerializedName("itemId") val itemId: Int = 0,
    @SerializedName("merchantShopId") val merchantShopId: Int = 0,
    @SerializedName("itemTitle") val itemTitle: String = "",
    @SerializedName("rewardAmount") val rewardAmount: String = "",
    @SerializedName("rewardType") val rewardType: Int = 0,
    @SerializedName("rewardTypeName") val rewardTypeName: String = "",
    @SerializedName("businessCategoryId") val businessCategoryId: Int = 0,
    @SerializedName("businessCategoryName") val businessCategoryName: String = "",
    @SerializedName("totalReward") val totalReward: String = "",
    @SerializedName("earnedReward") val earnedReward: String = "",
    @SerializedName("operationButtons") val operationButtons: List<MyOrderOperationButton> = emptyList()
)
