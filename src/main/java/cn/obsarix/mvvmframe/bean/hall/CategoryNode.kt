/*
 * Recursive category tree node holding its level, optional parent id and selection flag.
 */
package cn.obsarix.mvvmframe.bean.hall

data class CategoryNode(
    val id: Int,
    val name: String,
    val level: Int,
    val parentId: Int?,
    val isSelected: Boolean,
    val children: List<CategoryNode>
)
