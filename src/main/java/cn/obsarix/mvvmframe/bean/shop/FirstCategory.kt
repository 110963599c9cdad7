package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 一级分类：id、name、code、level、operRole、video_url、merchantVideoCover、children。
 * - subCategoryList 是 children 的别名。
 */
data class FirstCategory(
    @SerializedName(value = "id", alternate = ["category_id"])
    val id: Int = 0,
    @SerializedName(value = "name", alternate = ["category_name"])
    val name: String = "",
    @SerializedName(value = "code", alternate = ["categoryCode", "category_code"])
    val code: String = "",
    @SerializedName("level")
    val level: Int = 1,
    @SerializedName(value = "operRole", alternate = ["oper_role"])
    val operRole: String = "",
    @SerializedName(value = "video_url", alternate = ["videoUrl"])
    val videoUrl: String = "",
    @SerializedName(value = "merchantVideoCover", alternate = ["merchant_video_cover"])
    val merchantVideoCover: String = "",
    @SerializedName(value = "children", alternate = ["childrens"])
    val children: List<SubCategory> = emptyList()
) {
    // children 的别名
    val subCategoryList: List<SubCategory> get() = children
}
