/*
 * Builds project search parameters from a category selection and a keyword, turning unset
 * first-level values into null.
 */
package cn.obsarix.mvvmframe.bean.shop

/**
 * 将任务分类选择转换成项目搜索参数。
 */
fun PublishTaskSelection.toProjectSearchParams(itemName: String): ProjectSearchParams {
    // First-level id 0 becomes null, as do blank names and blank first-level code; second-level id
    // and code pass through as given.
    return ProjectSearchParams(
        firstCategoryId = firstCategoryId.takeIf { it > 0 },
        firstCategoryName = firstCategoryName.takeIf { !it.isNullOrBlank() },
        firstCategoryCode = firstCategoryCode.takeIf { !it.isNullOrBlank() },
        secondCategoryId = secondCategoryId,
        secondCategoryName = secondCategoryName.takeIf { !it.isNullOrBlank() },
        secondCategoryCode = secondCategoryCode,
        itemName = itemName
    )
}
