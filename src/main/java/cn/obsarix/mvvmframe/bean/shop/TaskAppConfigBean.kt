package cn.obsarix.mvvmframe.bean.shop

import kc.StringUtils

/**
 * 将任务分类选择转换成项目搜索参数。
 */
fun PublishTaskSelection.toProjectSearchParams(itemName: String): ProjectSearchParams {
    // A non-positive first id and blank names or first code become null; the second id and code
    // pass through unfiltered.
    return ProjectSearchParams(
        categoryId = firstCategoryId.takeIf { it > 0 },
        categoryName = firstCategoryName.takeIf { !StringUtils.isBlank(it) },
        clsCode = firstCategoryCode.takeIf { !StringUtils.isBlank(it) },
        subCategoryId = secondCategoryId,
        subCategoryName = secondCategoryName.takeIf { !StringUtils.isBlank(it) },
        subclsCode = secondCategoryCode,
        itemName = itemName
    )
}
