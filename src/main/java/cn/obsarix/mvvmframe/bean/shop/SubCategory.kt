/*
 * Models one sub-category record read by Gson, each field accepting a camelCase or snake_case key
 * and falling back to its default when the key is absent; two helpers turn the record into display
 * text.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * 任务模版二级导航副分类。
 * 接口返回字段：categoryCode、isHot、level、minPrice、minQuantity、name、operRole、operationType、parentId、showIcon
 *
 */
data class SubCategory(
    @SerializedName(value = "id", alternate = ["category_id"]) val id: Int = 0,
    @SerializedName(value = "name", alternate = ["category_name"]) val name: String = "",
    @SerializedName(value = "categoryCode", alternate = ["code", "category_code"]) val categoryCode: String = "",
    @SerializedName("level") val level: Int = 2,
    @SerializedName(value = "parentId", alternate = ["parent_id"]) val parentId: Int = 0,
    @SerializedName(value = "minPrice", alternate = ["min_price"]) val minPrice: Double = 0.0,
    @SerializedName(value = "minQuantity", alternate = ["min_quantity"]) val minQuantity: Int = 0,
    @SerializedName(value = "isHot", alternate = ["is_hot"]) val isHot: Boolean = false,
    @SerializedName(value = "showIcon", alternate = ["show_icon"]) val showIcon: String = "",
    @SerializedName(value = "operRole", alternate = ["oper_role"]) val operRole: String = "",
    @SerializedName(value = "operationType", alternate = ["operation_type"]) val operationType: Int = 0
) {
        /**
         * Yields the hot label only when isHot is true, otherwise an empty string.
         */
        fun getBadge(): String {
            return if (isHot) "热门" else ""
        }

        fun getPriceDesc(): String {
            // Both values must be positive; e.g. minPrice 0 with minQuantity 5 yields an empty
            // string.
            return if (minPrice > 0 && minQuantity > 0) {
                // Locale.US fixes the decimal point; e.g. 3.5 and 10 give "¥3.50起/10单".
                String.format(Locale.US, "¥%.2f起/%d单", minPrice, minQuantity)
            } else {
                ""
            }
        }
}
