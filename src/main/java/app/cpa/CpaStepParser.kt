/*
 * Reads loosely typed step configuration (stepBasicParams) and a step's submitted data, both held
 * as nested maps and lists, into fields, file, image and video URLs, limits and slot descriptors.
 * Every reader goes through asMap, asList, asText and getInt, so a missing or wrongly shaped value
 * gives an empty result or a default rather than an exception. imageSlots reads submitted data
 * only through validSubmitRecord, so a record whose stepRecordId is not positive is ignored. The
 * key builders at the top join a step key, a kind and an index into one string.
 */
package app.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import cn.obsarix.mvvmframe.bean.cpa.CpaStepSubmitRecord
import kotlin.math.max

/**
 * For example, stepKey "s1" and slot 2 give "s1_video_2"; fileKey and uploadImgKey follow the same
 * pattern with their own middle part.
 */
fun videoKey(stepKey: String, slotIndex: Int): String = "${stepKey}_video_$slotIndex"

fun fileKey(stepKey: String, slotIndex: Int): String = "${stepKey}_file_$slotIndex"

fun uploadImgKey(stepKey: String, index: Int): String = "${stepKey}_uploadImg_$index"

/**
 * Step 3 and result 0 give "3_0".
 */
fun joinIndices(stepIndex: Int, resultIndex: Int): String = "${stepIndex}_$resultIndex"

/**
 * Values become text, so a number 5 is stored as "5" and null as an empty string; an absent or
 * empty fields map gives an empty map.
 */
fun parseFields(stepSubmitData: Any?): Map<String, String> {
    val result = mutableMapOf<String, String>()
    val root = asMap(stepSubmitData) ?: return result
    val fields = asMap(root["fields"]) ?: return result
    fields.forEach { (key, value) ->
        val k = key.trim()
        val v = asText(value)
        if (k.isNotBlank()) result[k] = v
    }
    return result
}

/**
 * Tries uploadFile, then uploadFiles, then files, and returns the first list that yields at least
 * one entry, so later keys are not read. Map items take fileUrl, else url, and displayName, else
 * name; other items are their text with an empty name. A single top-level fileUrl is used only
 * when no list yields anything.
 */
fun parseFiles(stepSubmitData: Any?): List<FileFallback> {
    val root = asMap(stepSubmitData) ?: return emptyList()
    for (key in listOf("uploadFile", "uploadFiles", "files")) {
        val list = asList(root[key])?.mapNotNull { item ->
            val map = asMap(item)
            if (map != null) {
                val url = asText(map["fileUrl"]).ifBlank { asText(map["url"]) }
                if (url.isBlank()) return@mapNotNull null
                val name = asText(map["displayName"]).ifBlank { asText(map["name"]) }
                FileFallback(name, url)
            } else {
                val url = asText(item)
                if (url.isBlank()) null else FileFallback("", url)
            }
        }.orEmpty()
        if (list.isNotEmpty()) return list
    }
    val singleUrl = asText(root["fileUrl"])
    if (singleUrl.isBlank()) return emptyList()
    return listOf(FileFallback("", singleUrl))
}

/**
 * Uses the same key order and top-level fileUrl fallback as parseFiles but returns URLs only.
 */
fun parseFileUrls(stepSubmitData: Any?): List<String> {
    val root = asMap(stepSubmitData) ?: return emptyList()
    for (key in listOf("uploadFile", "uploadFiles", "files")) {
        val urls = asList(root[key])?.mapNotNull { item ->
            asText(item).takeIf { it.isNotBlank() }
                ?: asText(asMap(item)?.get("fileUrl")).takeIf { it.isNotBlank() }
                ?: asText(asMap(item)?.get("url")).takeIf { it.isNotBlank() }
        }.orEmpty()
        if (urls.isNotEmpty()) return urls
    }
    return asText(root["fileUrl"]).takeIf { it.isNotBlank() }?.let { listOf(it) }.orEmpty()
}

fun firstImageUrl(stepSubmitData: Any?): String = parseImageUrls(stepSubmitData).firstOrNull().orEmpty()

/**
 * Only the uploadImg list is read; blank items are dropped, so positions in the result can shift
 * against the list.
 */
fun parseImageUrls(stepSubmitData: Any?): List<String> {
    val root = asMap(stepSubmitData) ?: return emptyList()
    return asList(root["uploadImg"])?.mapNotNull { item ->
        asText(item).takeIf { it.isNotBlank() }
    }.orEmpty()
}

fun firstVideoUrl(stepSubmitData: Any?): String = parseVideoUrls(stepSubmitData).firstOrNull().orEmpty()

/**
 * A non-empty result from uploadVideo wins; otherwise a top-level videoUrl becomes a one-element
 * list.
 */
fun parseVideoUrls(stepSubmitData: Any?): List<String> {
    val root = asMap(stepSubmitData) ?: return emptyList()
    val fromArray = asList(root["uploadVideo"])?.mapNotNull { item ->
        asText(item).takeIf { it.isNotBlank() }
            ?: asText(asMap(item)?.get("videoUrl")).takeIf { it.isNotBlank() }
    }.orEmpty()
    if (fromArray.isNotEmpty()) return fromArray
    return asText(root["videoUrl"]).takeIf { it.isNotBlank() }?.let { listOf(it) }.orEmpty()
}

/**
 * A stepRecordId of zero or below is treated as no submission.
 */
fun CpaStepItem.validSubmitRecord(): CpaStepSubmitRecord? {
    val submit = userSubmitList
    if (submit.stepRecordId <= 0) return null
    return submit
}

fun stepFields(step: CpaStepItem): List<CpaCollectFieldMeta> {
    val basic = asMap(step.stepBasicParams) ?: return emptyList()
    val collectFields = asMap(basic["collectFields"]) ?: return emptyList()
    if (collectFields.isEmpty()) return emptyList()
    // Keys listed in fieldSort come first, the remaining collect fields follow in map order.
    val order = linkedSetOf<String>()
    asList(basic["fieldSort"])
        ?.mapNotNull { asText(it).takeIf { key -> key.isNotBlank() } }
        ?.forEach { key ->
            if (collectFields.containsKey(key)) order.add(key)
        }
    // Keys already in the set keep their place, so with collectFields a, b, c and fieldSort [c, x]
    // the order is c, a, b; x is dropped because it is not a collect field.
    collectFields.keys.forEach { order.add(it) }
    return order.mapNotNull { key ->
        if (key.isBlank()) return@mapNotNull null
        // Each key serves as both key and label; the hint is the configured value's text, or the
        // key itself when that is blank.
        val hint = asText(collectFields[key]).ifBlank { key }
        CpaCollectFieldMeta(key, key, hint)
    }
}

fun demoImages(step: CpaStepItem): List<String> {
    val basic = asMap(step.stepBasicParams) ?: return emptyList()
    return asList(basic["demoImages"])
        ?.mapNotNull { item ->
            asText(item).takeIf { it.isNotBlank() }
                ?: asText(asMap(item)?.get("imgUrl")).takeIf { it.isNotBlank() }
        }
        .orEmpty()
}

/**
 * Each entry is lowercased and loses one leading dot before duplicates are removed, so ".PDF" and
 * "pdf" end up as a single "pdf".
 */
fun acceptExtensions(step: CpaStepItem): List<String> {
    val basic = asMap(step.stepBasicParams) ?: return emptyList()
    return asList(basic["acceptExtensions"])
        ?.mapNotNull { asText(it).lowercase().removePrefix(".").takeIf { value -> value.isNotBlank() } }
        ?.distinct()
        .orEmpty()
}

/**
 * fileSizeLimitMb is checked before fileSizeLimit; a value below 1 becomes 1, and a missing or
 * non-numeric value gives the default.
 */
fun fileSizeLimit(step: CpaStepItem, default: Int = 100): Int {
    val basic = asMap(step.stepBasicParams) ?: return default
    return basic.getInt("fileSizeLimitMb", "fileSizeLimit")?.coerceAtLeast(1) ?: default
}

/**
 * Configured slots are numbered from 1 by list position, and non-map items still get a slot with
 * the fallback name. An isRequired of 1 makes a slot required, any other number optional, and a
 * missing value defers to the step's flag. Without stepBasicParams the result is empty. Without
 * configured slots it is one slot 1.
 */
fun uploadSlots(step: CpaStepItem): List<CpaFileUploadSlotMeta> {
    val basic = asMap(step.stepBasicParams) ?: return emptyList()
    val raw = asList(basic["uploadFileSlots"]).orEmpty()
    if (raw.isNotEmpty()) {
        return raw.mapIndexed { index, item ->
            val slotIndex = index + 1
            val map = asMap(item)
            var displayName = asText(map?.get("displayName"))
            if (displayName.isBlank()) displayName = "文件$slotIndex"
            val required = map?.getInt("isRequired")?.let { it == 1 }
                ?: (step.isRequired == 1)
            CpaFileUploadSlotMeta(slotIndex, displayName, required)
        }
    }
    return listOf(CpaFileUploadSlotMeta(1, "文件1", step.isRequired == 1))
}

fun imageSlots(step: CpaStepItem): List<ImageSlot> {
    val basic = asMap(step.stepBasicParams)
    val rawItems = asList(basic?.get("uploadImg")).orEmpty()
    val record = step.validSubmitRecord()
    val recordUrls = parseImageUrls(record?.stepSubmitData)
    val parsedSlots = rawItems.mapNotNull { asMap(it) }
    if (parsedSlots.isEmpty()) {
        // With no configured map items, two submitted images give slots 0 and 1 and none gives a
        // single slot 0, each with an empty imgUrl and the step's required flag.
        return List(max(1, recordUrls.size)) { index -> ImageSlot(index, "", step.isRequired == 1) }
    }
    // When no slot carries isUpload == 1, every slot falls back to the step's required flag.
    val hasUploadField = parsedSlots.any { it.getInt("isUpload") == 1 }
    val slots = parsedSlots.mapIndexed { index, map ->
        val imgUrl = asText(map["imgUrl"])
        val isUpload = map.getInt("isUpload")
        val required = if (hasUploadField) isUpload == 1 else (step.isRequired == 1)
        ImageSlot(index, imgUrl, required)
    }
    // Add empty slots for submitted images beyond the configured slots.
    val missingCount = (recordUrls.size - slots.size).coerceAtLeast(0)
    if (missingCount == 0) return slots
    val startIndex = slots.size
    return slots + List(missingCount) { offset ->
        ImageSlot(startIndex + offset, "", step.isRequired == 1)
    }
}

/**
 * The key order is reversed from fileSizeLimit: videoSizeLimit is checked before videoSizeLimitMb.
 */
fun videoSizeLimit(step: CpaStepItem, default: Int = 200): Int {
    val basic = asMap(step.stepBasicParams) ?: return default
    return basic.getInt("videoSizeLimit", "videoSizeLimitMb")?.coerceAtLeast(1) ?: default
}

fun videoSlots(step: CpaStepItem): List<VideoSlot> {
    val basic = asMap(step.stepBasicParams) ?: return emptyList()
    val raw = asList(basic["uploadVideo"]).orEmpty()
    if (raw.isNotEmpty()) {
        // Items that are not maps or have a blank videoUrl are skipped but still use up their
        // position, so indices are 1-based list positions and can have gaps.
        return raw.mapIndexedNotNull { index, item ->
            val map = asMap(item) ?: return@mapIndexedNotNull null
            val videoUrl = asText(map["videoUrl"])
            if (videoUrl.isBlank()) return@mapIndexedNotNull null
            val isUpload = map.getInt("isUpload")
            // A missing isUpload allows upload and leaves required to the step flag; an explicit
            // value decides both.
            val required = if (isUpload != null) isUpload == 1 else (step.isRequired == 1)
            VideoSlot(
                index = index + 1,
                videoUrl = videoUrl,
                isUpload = isUpload == null || isUpload == 1,
                isRequired = required,
                videoType = asText(map["videoType"]),
            )
        }
    }
    // Reached only when uploadVideo is absent or empty; a non-empty list whose items were all
    // skipped has already returned an empty list.
    val videoUrl = asText(basic["videoUrl"])
    if (videoUrl.isBlank()) return emptyList()
    return listOf(VideoSlot(1, videoUrl, true, step.isRequired == 1, ""))
}
