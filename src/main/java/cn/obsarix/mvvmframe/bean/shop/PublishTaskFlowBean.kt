/*
 * Converts the publish-task flow's server models into request parameters and UI form data. The
 * top-level extension functions share no state; each call builds a fresh result object. The
 * private opt helpers read loosely typed JsonObject step parameters, so a missing key or JSON null
 * becomes "", 0, an empty object or an empty list. Step details are turned into form data in two
 * passes: first the fields common to every step, then the fields for that step type.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A missing key and JSON null both give ""; any other element is read through asString.
 */
private fun optString(obj: JsonObject, key: String): String =
    obj.get(key)?.let { if (it.isJsonNull) "" else it.asString } ?: ""

private fun optInt(obj: JsonObject, key: String): Int =
    obj.get(key)?.let { if (it.isJsonNull) 0 else it.asInt } ?: 0

/**
 * A value that is present but is not an object is also replaced with an empty JsonObject, so
 * callers can read keys from the result without null checks.
 */
private fun optObject(obj: JsonObject, key: String): JsonObject =
    obj.get(key)?.let { if (it.isJsonObject) it.asJsonObject else JsonObject() } ?: JsonObject()

private fun optArray(obj: JsonObject, key: String): List<JsonElement> =
    obj.get(key)?.let { if (it.isJsonArray) it.asJsonArray.toList() else emptyList() } ?: emptyList()

/**
 * 把发布任务选择结果转换成广告父项参数：
 * - adId 仅在大于 0 时传递
 * - 关联实体仅在 entityId 大于 0 时传递
 */
fun PublishTaskSelection.toPublishAdItemParams(
    itemName: String,
    info: ProjectInfo? = null,
    adId: Int? = null
): PublishAdItemParams = PublishAdItemParams(
    itemId = adId?.takeIf { it > 0 },
    secondCategoryId = secondCategoryId,
    secondCategoryCode = secondCategoryCode,
    itemName = itemName,
    entitys = info?.entityId?.takeIf { it > 0 }?.let {
        // entitys stays null, not an empty list, when entityId is absent or not positive.
        listOf(
            PublishAdItemEntity(
                entityId = it
            )
        )
    }
)

/**
 * 把详情接口的 adItem 顶部分类回灌成 PublishTaskSelection。
 * 没有二级类目时返回 null。
 */
fun PublishTaskFlowResponse.toPublishTaskSelection(): PublishTaskSelection? {
    // The category is kept only when secondLevel is non-null, so a missing businessCategory or
    // secondLevel returns null. Missing first-level fields below fall back to 0 or "" one by one.
    val category = adItem.businessCategory?.takeIf { it.secondLevel != null }
    val secondLevelInfo = category?.secondLevel ?: return null
    return PublishTaskSelection(
        firstCategoryId = category.firstLevel?.id ?: 0,
        firstCategoryName = category.firstLevel?.categoryName.orEmpty(),
        firstCategoryCode = category.firstLevel?.categoryCode.orEmpty(),
        firstOperRole = category.firstLevel?.operRole.orEmpty(),
        videoUrl = category.firstLevel?.videoUrl.orEmpty(),
        merchantVideoCover = category.firstLevel?.merchantVideoCover.orEmpty(),
        secondCategoryId = secondLevelInfo.id,
        secondCategoryName = secondLevelInfo.categoryName,
        secondCategoryCode = secondLevelInfo.categoryCode,
        secondOperRole = secondLevelInfo.operRole,
        operationType = secondLevelInfo.operationType,
        minPrice = secondLevelInfo.minPrice,
        minQuantity = secondLevelInfo.minQuantity
    )
}

/**
 * 把 PublishTaskStepDetail 转换成 StepConfigData（UI 表单数据）
 */
fun PublishTaskStepDetail.toStepConfigData(): StepConfigData {
    // An unmatched stepType gets an empty label and matches no branch of the later when, so only
    // the common fields are filled.
    val typeName = when (stepType) {
        1 -> "复制口令"
        2 -> "保存二维码"
        3 -> "打开链接"
        4 -> "收集文本"
        5 -> "示例图上传"
        6 -> "图文说明"
        else -> ""
    }

    val data = StepConfigData(
        stepId = stepId,
        taskId = taskId,
        stepSort = stepSort,
        stepType = stepType,
        stepTypeLabel = typeName,
        stepDesc = stepDesc,
        isRequired = isRequired
    )

    when (stepType) {
        1 -> { // 复制口令
            data.koulingContent = optString(stepBasicParams, "password")
        }

        2 -> { // 保存二维码
            val urls = optString(stepBasicParams, "qrcodeUrl")
            data.qrcodeImagePath = urls
        }

        3 -> { // 打开链接
            data.linkUrl = optString(stepBasicParams, "linkUrl")
            // Only the string "1" selects index 1; a missing key, null or any other string selects
            // 0.
            data.openMethodIndex = when (optString(stepBasicParams, "targetBrowser")) {
                "1" -> 1
                else -> 0
            }
        }

        4 -> { // 收集文本
            val collectFields = optObject(stepBasicParams, "collectFields")
            val fieldSort = optArray(stepBasicParams, "fieldSort")
            // A non-empty fieldSort decides the order, and its null entries are dropped; otherwise
            // the key order of collectFields is used. A key missing from collectFields gets an
            // empty hint. Example: fieldSort ["name", null, "phone"] yields two fields, name then
            // phone.
            val labelKeys = if (fieldSort.isNotEmpty()) {
                fieldSort.mapNotNull { if (it.isJsonNull) null else it.asString }
            } else {
                collectFields.keySet().toList()
            }
            labelKeys.forEach { labelKey ->
                data.collectFields.add(
                    CollectField(
                        fieldName = labelKey,
                        fieldHint = optString(collectFields, labelKey)
                    )
                )
            }
        }

        5 -> { // 示例图上传
            val uploadDesc = optString(stepBasicParams, "uploadDesc")
            // A blank uploadDesc falls back to uploadInstruction.
            data.uploadInstruction = uploadDesc.takeIf { it.isNotBlank() }
                ?: optString(stepBasicParams, "uploadInstruction")
            // Each object element adds one path and one flag, even when imgUrl is blank, so the
            // two lists stay the same length. Skipped non-object elements still use up an index.
            // Example: isUpload values 0, 1, 1 give flags [0, 1, 1] and, if uploadRequirementIndex
            // is still negative, set it to 1.
            optArray(stepBasicParams, "uploadImg").forEachIndexed { index, element ->
                if (!element.isJsonObject) return@forEachIndexed
                val item = element.asJsonObject
                data.exampleImagePaths.add(optString(item, "imgUrl"))
                val isUpload = optInt(item, "isUpload") == 1
                data.exampleUploadRequiredFlags.add(if (isUpload) 1 else 0)
                if (isUpload && data.uploadRequirementIndex < 0) {
                    data.uploadRequirementIndex = index
                }
            }
        }

        6 -> { // 图文说明
            val demoImages = optArray(stepBasicParams, "demoImages")
            // uploadImg is read only when demoImages is empty or absent. Every kept image is
            // flagged 1 whatever its isUpload value.
            if (demoImages.isNotEmpty()) {
                demoImages.forEachIndexed { index, value ->
                    if (value.isJsonNull) return@forEachIndexed
                    // runCatching skips entries that asString cannot read, and blank strings are
                    // skipped too.
                    runCatching { value.asString }
                        .getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            data.exampleImagePaths.add(it)
                            data.exampleUploadRequiredFlags.add(1)
                            if (data.uploadRequirementIndex < 0) {
                                data.uploadRequirementIndex = index
                            }
                        }
                }
            } else {
                optArray(stepBasicParams, "uploadImg").forEachIndexed { index, element ->
                    if (!element.isJsonObject) return@forEachIndexed
                    optString(element.asJsonObject, "imgUrl").takeIf { it.isNotBlank() }?.let {
                        data.exampleImagePaths.add(it)
                        data.exampleUploadRequiredFlags.add(1)
                        if (data.uploadRequirementIndex < 0) {
                            data.uploadRequirementIndex = index
                        }
                    }
                }
            }
        }
    }

    return data
}

/**
 * 把 PublishTaskDetail 转换成 SubTaskFormData（左侧表单展示）
 */
fun PublishTaskDetail.toSubTaskFormData(): SubTaskFormData {
    // 根据后端字段推导"任务持续时间"选项层级：
    // 单日单次 / 单日多次 / 多日多次
    val level = when {
        // Example: onDays 1 and onTimes 3 give level 2, and onDays 0 and onTimes 0 give level 1.
        // Any onDays of 2 or more gives level 3, whatever onTimes is.
        onDays <= 1 && onTimes <= 1 -> 1
        onDays <= 1 && onTimes >= 2 -> 2
        else -> 3
    }
    // A rewardAmount that cannot be parsed, such as "", becomes a unit price of 0.0. onDays is
    // passed on as its decimal string.
    return SubTaskFormData(
        taskId = taskId,
        tabName = tabName,
        taskTypeLabelNo = level,
        dayNumber = onDays.toString(),
        taskName = taskName,
        taskDesc = taskDesc,
        taskTips = taskTips,
        limitTimeTypeValue = limitTimeType,
        reviewCycleValue = auditCycle,
        unitPrice = rewardAmount.toDoubleOrNull() ?: 0.0,  // 后端是字符串类型
        quantity = taskQuantity
    )
}
