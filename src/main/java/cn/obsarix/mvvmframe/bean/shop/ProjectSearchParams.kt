package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 项目搜索参数
 */
data class ProjectSearchParams(
    // 父项目分类ID
    @SerializedName("firstCategoryId")
    val firstCategoryId: Int? = null,
    // 父项目分类名称
    @SerializedName("firstCategoryName")
    val firstCategoryName: String? = null,
    // 父项目分类编号
    @SerializedName("firstCategoryCode")
    val firstCategoryCode: String? = null,
    // 子项目分类ID
    @SerializedName("secondCategoryId")
    val secondCategoryId: Int,
    // 子项目分类名称
    @SerializedName("secondCategoryName")
    val secondCategoryName: String? = null,
    // 子项目分类编号
    @SerializedName("secondCategoryCode")
    val secondCategoryCode: String,
    @SerializedName("itemName")
    val itemName: String
)
