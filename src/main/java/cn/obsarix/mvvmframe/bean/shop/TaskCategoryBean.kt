package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务分类响应数据模型
 */
data class TaskCategoryBean(
    @SerializedName(value = "categoryTree", alternate = ["category_tree"])
    val categoryTree: List<FirstCategory> = emptyList()
) {
    /** 获取一级分类列表（别名方法） */
    fun getFirstCategoryList(): List<FirstCategory> = categoryTree
}
