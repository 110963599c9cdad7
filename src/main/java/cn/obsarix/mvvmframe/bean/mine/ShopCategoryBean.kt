/*
 * Holds one shop category as a numeric id and a name.
 */
package cn.obsarix.mvvmframe.bean.mine

data class ShopCategoryBean(
    val categoryId: Int = 0,
    val categoryName: String = "",
)
