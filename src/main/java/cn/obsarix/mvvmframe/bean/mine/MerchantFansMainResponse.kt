/*
 * Gson model of one merchant fan page: summary stats, filter options, the fans and pagination, all
 * with empty defaults.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * Gson also reads the "filter_condition" and "fans" keys into the filter and list fields, so
 * either spelling fills them.
 */
data class MerchantFansMainResponse(
    @SerializedName("summary") val summary: @JvmSuppressWildcards FanStatsBean = FanStatsBean(),
    @SerializedName(value = "filterCondition", alternate = ["filter_condition"])
    val filterCondition: List<@JvmSuppressWildcards FanFilterCondition> =
        emptyList(),
    @SerializedName(value = "list", alternate = ["fans"])
    val list: List<@JvmSuppressWildcards FanBean> = emptyList(),
    @SerializedName("pagination") val pagination: FanPagination = FanPagination()
)
