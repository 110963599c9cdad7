/*
 * Groups a shop code with a first and second category's id, name, code and role text, plus video
 * fields, operation type and minimum price and quantity. Every field defaults to zero or an empty
 * string.
 */
package cn.obsarix.mvvmframe.bean.shop

data class PublishTaskSelection(
    val shopCode: String = "",
    val firstCategoryId: Int = 0,
    val firstCategoryName: String = "",
    val firstCategoryCode: String = "",
    val firstOperRole: String = "",
    val videoUrl: String = "",
    val merchantVideoCover: String = "",
    val secondCategoryId: Int = 0,
    val secondCategoryName: String = "",
    val secondCategoryCode: String = "",
    val secondOperRole: String = "",
    val operationType: Int = 0,
    val minPrice: Double = 0.0,
    val minQuantity: Int = 0
) {
    /**
     * Keeps only the non-blank role texts and joins them with a newline. For example, "A" and a
     * blank give "A", "A" and "B" give "A", a line break, then "B", and two blanks give an empty
     * string.
     */
    val mergedRuleText: String
        get() = listOf(firstOperRole, secondOperRole)
            .filter { it.isNotBlank() }
            .joinToString("\n")
}
