package cn.obsarix.mvvmframe.bean.shop

/**
 * 将任务分类选择转换成项目搜索参数。
 */
fun PublishTaskSelection.toProjectSearchParams(itemName: String): ProjectSearchParams {
    // A non-positive first id and blank names or first code become null; the second id and code
    // pass through unfiltered.
    return ProjectSearchParams(
        categoryId = firstCategoryId.takeIf { it > 0 },
        categoryName = firstCategoryName.takeIf { !it.isNullOrBlank() },
        clsCode = firstCategoryCode.takeIf { !it.isNullOrBlank() },
        subCategoryId = secondCategoryId,
        subCategoryName = secondCategoryName.takeIf { !it.isNullOrBlank() },
        subclsCode = secondCategoryCode,
        itemName = itemName
    )
}
