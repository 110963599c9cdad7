/*
 * Gson model of the mine index payload: user and account info, shop status, assets, function items
 * and banners, each with a default when absent.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * merchantShopStatus uses a camel-case key and reads -1 when the key is missing.
 */
data class MineIndexBean(
    @SerializedName("user_info") val userInfo: UserInfoBean = UserInfoBean(),
    @SerializedName("account_info") val accountInfo: AccountInfoBean = AccountInfoBean(),
    @SerializedName("merchantShopStatus") val merchantShopStatus: Int = -1,
    @SerializedName("my_assets") val myAssets: MyAssetsBean = MyAssetsBean(),
    @SerializedName("my_functions") val myFunctions: List<@JvmSuppressWildcards FuncItemBean> =
        emptyList(),
    @SerializedName("bannerlist") val bannerList: List<@JvmSuppressWildcards MineBannerBean> =
        emptyList()
)
