/*
 * Holds an avatar option, or the add entry when isAddItem is set.
 */
package items

data class AvatarOptionItem(
    val avatar: Any?,
    val isAddItem: Boolean  // 是否为添加项
)
