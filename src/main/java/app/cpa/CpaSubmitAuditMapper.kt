/*
 * Turns a task's steps into per-step submit payloads by merging three sources for each value: the
 * local upload and draft caches supplied through the constructor lambdas, the step's earlier valid
 * submission, and defaults. buildSubmitSteps fetches the caches once per task, then sends each
 * step by its type to a builder for form fields, images, videos or files. Skip types and unknown
 * types get an empty map. Any builder that finds a required value blank calls
 * onRequiredFieldMissing and returns null, which stops the whole build. The field builder writes
 * resolved values back into the draft cache, so that cache is changed as a side effect.
 */
package app.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditStepInfo
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

/**
 * The type constants are matched in the order of the when branches in buildSubmitSteps, so if two
 * of them are equal, the earlier branch wins.
 */
internal class CpaSubmitAuditMapper(
    private val typeSkipOne: Int,
    private val typeSkipTwo: Int,
    private val typeSkipThree: Int,
    private val typeFields: Int,
    private val typeImages: Int,
    private val typeSkipFour: Int,
    private val typeSkipFive: Int,
    private val typeVideo: Int,
    private val typeFile: Int,
    private val stepUploadUrlCacheProvider: (CpaTaskItem) -> Map<String, List<String>>,
    private val stepUploadDeletedKeysProvider: (CpaTaskItem) -> Set<String>,
    private val stepCollectDraftCacheProvider: (CpaTaskItem) -> MutableMap<String, MutableMap<String, String>>,
    private val resolveCollectFields: (CpaStepItem) -> List<CpaCollectFieldMeta>,
    private val onRequiredFieldMissing: () -> Unit
) {
    /**
     * Builds the submit payload for every step of the task.
     * Returns null as soon as a required value is missing, after notifying [onRequiredFieldMissing].
     */
    fun buildSubmitSteps(task: CpaTaskItem): List<CpaSubmitAuditStepInfo>? {
        // The three caches are fetched once and shared by every step's builder in this pass.
        val uploadUrlCache = stepUploadUrlCacheProvider(task)
        val deletedKeys = stepUploadDeletedKeysProvider(task)
        val collectFieldsDraftCache = stepCollectDraftCacheProvider(task)
        val result = mutableListOf<CpaSubmitAuditStepInfo>()
        task.stepList.forEach { step ->
            val stepKey = joinIndices(task.taskId, step.stepId)
            // A step without a valid record passes null submitData, so its builder can only use
            // the caches or defaults.
            val validRecord = step.validSubmitRecord()
            val submitData = validRecord?.stepSubmitData
            val stepTypeSubmitData: Any = when (step.stepType) {
                typeSkipOne, typeSkipTwo, typeSkipThree -> emptyMap<String, Any>()
                // The elvis `return null` leaves buildSubmitSteps itself, dropping the steps
                // already collected in result.
                typeFields -> buildFields(step, stepKey, submitData, collectFieldsDraftCache)
                    ?: return null
                typeImages -> buildImageUpload(step, stepKey, submitData, uploadUrlCache, deletedKeys)
                    ?: return null
                typeSkipFour, typeSkipFive -> emptyMap<String, Any>()
                typeVideo -> buildVideoUpload(step, stepKey, submitData, uploadUrlCache, deletedKeys)
                    ?: return null
                typeFile -> buildFileUpload(step, stepKey, submitData, uploadUrlCache, deletedKeys)
                    ?: return null
                else -> emptyMap<String, Any>()
            }
            result.add(buildStepInfo(step.stepId, stepTypeSubmitData))
        }
        return result
    }

    private fun buildFields(
        step: CpaStepItem,
        stepKey: String,
        submitData: Any?,
        draftCache: MutableMap<String, MutableMap<String, String>>
    ): Map<String, Any>? {
        val meta = resolveCollectFields(step)
        // getOrPut puts an empty map for this step into the shared draft cache even when meta is
        // empty, so later writes land in the cached instance.
        val cachedFields = draftCache.getOrPut(stepKey) { mutableMapOf() }
        val parsedFields = parseFields(submitData)
        val payloadFields = linkedMapOf<String, String>()
        // Each field takes the cached draft first, then the earlier submission, then
        // field.defaultValue. For example, a blank cache, a parsed value "x" and a default "d"
        // give "x".
        meta.forEach { field ->
            var value = cachedFields[field.key].orEmpty()
            if (value.isBlank()) {
                value = parsedFields[field.key].orEmpty()
            }
            if (value.isBlank()) {
                value = field.defaultValue
            }
            // Requiredness is set per step, not per field, so in a required step every field must
            // end up non-blank. Fields handled before the missing one have already been written to
            // the cache.
            if (step.isRequired == 1 && value.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            // A value that came from the submission or the default now becomes the cached draft
            // for later builds.
            cachedFields[field.key] = value
            payloadFields[field.key] = value
        }
        return mapOf("fields" to payloadFields)
    }

    private fun buildImageUpload(
        step: CpaStepItem,
        stepKey: String,
        submitData: Any?,
        uploadUrlCache: Map<String, List<String>>,
        deletedKeys: Set<String>
    ): Map<String, Any>? {
        val slots = imageSlots(step)
        // A deleted marker on the step key drops every remote image, while a deleted marker on a
        // slot key only drops that slot.
        val remoteImages: List<String> =
            if (deletedKeys.contains(stepKey)) emptyList() else parseImageUrls(submitData)
        val payloadImages = mutableListOf<String>()

        // Remote images are matched by slot.index, not by the slot's position in the list.
        slots.forEach { slot ->
            val slotKey = uploadImgKey(stepKey, slot.index)
            val slotData = uploadUrlCache[slotKey]?.firstOrNull().orEmpty()
            val fallbackValue = if (deletedKeys.contains(slotKey)) {
                ""
            } else {
                remoteImages.getOrNull(slot.index).orEmpty()
            }
            // A cached upload overrides the remote value. For example, slot 0 cached as "a" and
            // slot 1 deleted give ["a", ""], which the trim-and-filter step reduces to ["a"].
            val finalValue = if (slotData.isBlank()) fallbackValue else slotData
            if (slot.required && finalValue.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            // Blank entries are kept here to hold positions and are removed before returning.
            payloadImages.add(finalValue)
        }

        val normalInputImages = payloadImages.map { it.trim() }
            .filter { !it.isBlank() }
        // When a required step ends with no images, including when imageSlots gives none, one
        // image is taken from the step-level cache key or else from firstImageUrl.
        if (step.isRequired == 1 && normalInputImages.isEmpty()) {
            val cloudSingle = uploadUrlCache[stepKey]?.firstOrNull().orEmpty()
            val remoteSingle = if (deletedKeys.contains(stepKey)) "" else firstImageUrl(submitData)
            val finalSingle = if (cloudSingle.isBlank()) remoteSingle else cloudSingle
            if (finalSingle.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            return mapOf("uploadImg" to listOf(finalSingle))
        }

        return mapOf("uploadImg" to normalInputImages)
    }

    private fun buildVideoUpload(
        step: CpaStepItem,
        stepKey: String,
        submitData: Any?,
        uploadUrlCache: Map<String, List<String>>,
        deletedKeys: Set<String>
    ): Map<String, Any>? {
        val slots = videoSlots(step)
        // Without slots the step carries at most one video, looked up under the step key itself.
        if (slots.isEmpty()) {
            val cloudUrl = uploadUrlCache[stepKey]?.firstOrNull().orEmpty()
            val remoteUrl = if (deletedKeys.contains(stepKey)) "" else firstVideoUrl(submitData)
            val finalUrl = if (cloudUrl.isBlank()) remoteUrl else cloudUrl
            if (step.isRequired == 1 && finalUrl.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            val uploadValue = if (finalUrl.isBlank()) emptyList<String>() else listOf(finalUrl)
            return mapOf("uploadVideo" to uploadValue)
        }

        // Only slots flagged isUpload take part. A slot's position among these active slots, not
        // in the full list, forms its cache key and picks its remote video.
        val activeSlots = slots.filter { it.isUpload }
        val remoteVideos = parseVideoUrls(submitData)
        val uploadVideoList = mutableListOf<String>()
        activeSlots.forEachIndexed { index, slot ->
            val slotKey = videoKey(stepKey, index)
            val slotData = uploadUrlCache[slotKey]?.firstOrNull().orEmpty()
            val fallbackValue = if (deletedKeys.contains(slotKey)) "" else remoteVideos.getOrNull(index).orEmpty()
            val finalValue = if (slotData.isBlank()) fallbackValue else slotData
            // Requiredness is checked per slot here. A blank optional slot is skipped, so later
            // videos move down in the payload list.
            if (slot.isRequired && finalValue.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            if (!finalValue.isBlank()) {
                uploadVideoList.add(finalValue)
            }
        }
        return mapOf("uploadVideo" to uploadVideoList)
    }

    private fun buildFileUpload(
        step: CpaStepItem,
        stepKey: String,
        submitData: Any?,
        uploadUrlCache: Map<String, List<String>>,
        deletedKeys: Set<String>
    ): Map<String, Any>? {
        val slots = uploadSlots(step)
        // Without slots at most one file is sent, under the step key, and its displayName is
        // always empty.
        if (slots.isEmpty()) {
            val cloudUrl = uploadUrlCache[stepKey]?.firstOrNull().orEmpty()
            val remoteUrl = if (deletedKeys.contains(stepKey)) {
                ""
            } else {
                parseFileUrls(submitData).firstOrNull().orEmpty()
            }
            val finalUrl = if (cloudUrl.isBlank()) remoteUrl else cloudUrl
            if (step.isRequired == 1 && finalUrl.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            val uploadFile = if (finalUrl.isBlank()) {
                emptyList<Map<String, String>>()
            } else {
                listOf(mapOf("displayName" to "", "fileUrl" to finalUrl))
            }
            return mapOf("uploadFile" to uploadFile)
        }

        val remoteFiles = parseFiles(submitData)
        val payloadUploadFiles = mutableListOf<Map<String, String>>()
        slots.forEachIndexed { index, slot ->
            val slotKey = fileKey(stepKey, index)
            val slotData = uploadUrlCache[slotKey]?.firstOrNull().orEmpty()
            // A deleted slot, or one past the end of the remote list, falls back to an empty
            // FileFallback.
            val fallback = if (deletedKeys.contains(slotKey)) {
                FileFallback("", "")
            } else {
                remoteFiles.getOrNull(index) ?: FileFallback("", "")
            }
            val fileUrl = if (slotData.isBlank()) fallback.fileUrl else slotData
            // The slot's own display name wins over the remote one, while for the URL the cached
            // upload wins over the remote one.
            val displayName = if (slot.displayName.isBlank()) fallback.displayName else slot.displayName
            if (slot.required && fileUrl.isBlank()) {
                onRequiredFieldMissing()
                return null
            }
            // Only slots with a URL are sent, so empty optional slots leave no placeholder and
            // later files move down.
            if (!fileUrl.isBlank()) {
                payloadUploadFiles.add(mapOf("displayName" to displayName, "fileUrl" to fileUrl))
            }
        }

        return mapOf("uploadFile" to payloadUploadFiles)
    }

    private fun buildStepInfo(stepId: Int, stepSubmitData: Any): CpaSubmitAuditStepInfo {
        return CpaSubmitAuditStepInfo(
            stepId = stepId,
            stepSubmitData = stepSubmitData
        )
    }
}
