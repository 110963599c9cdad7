/*
 * Turns a task-detail JSON object into CpaTaskDetailResponse after reshaping fields whose server
 * types vary. parseDetail deep-copies the input, runs three in-place passes over taskList and each
 * task's stepList, then lets Gson map the result. The passes force taskOperations to an array,
 * decode stepBasicParams strings into objects and reduce userSubmitList to one object. A null root
 * or a Gson mapping failure gives a default-constructed response.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object TaskJsonNormalizer {
    private val gson = Gson()

    fun parseDetail(root: JsonObject?): CpaTaskDetailResponse {
        if (root == null) return CpaTaskDetailResponse()
        // The passes edit in place, so working on a copy leaves the caller's JsonObject unchanged.
        val originalCopy = root.deepCopy()
        normalizeTaskOperations(originalCopy)
        normalizeStepBasicParams(originalCopy)
        normalizeUserSubmitList(originalCopy)
        // A Gson error, such as a type mismatch the passes did not cover, falls back to an empty
        // response instead of propagating.
        return runCatching { gson.fromJson(originalCopy, CpaTaskDetailResponse::class.java) }
            .getOrElse { CpaTaskDetailResponse() }
    }

    // Ensures every task carries "taskOperations" as an array.
    private fun normalizeTaskOperations(root: JsonObject) {
        // An absent or JSON-null taskList leaves the root untouched.
        val taskList = root.get("taskList")?.takeUnless { it.isJsonNull }?.asJsonArray ?: return
        for (taskElement in taskList) {
            // Entries in taskList that are not objects are skipped and left as they are.
            val taskObj = taskElement.asJsonObjectOrNull() ?: continue
            val opsElement = taskObj.get("taskOperations")
            val normalized = when {
                opsElement == null || opsElement.isJsonNull -> JsonArray()
                opsElement.isJsonArray -> opsElement.asJsonArray
                // An object value is discarded rather than wrapped, so {"id":1} becomes [];
                // strings and numbers are also replaced by an empty array.
                opsElement.isJsonObject -> JsonArray()
                else -> JsonArray()
            }
            // add replaces any existing member, so a task that had no taskOperations gains an
            // empty array.
            taskObj.add("taskOperations", normalized)
        }
    }

    // Replaces a "stepBasicParams" JSON string with the object it encodes.
    private fun normalizeStepBasicParams(root: JsonObject) {
        val taskList = root.get("taskList")?.takeUnless { it.isJsonNull }?.asJsonArray ?: return
        taskList.forEach { taskElement ->
            val taskObj = taskElement.asJsonObjectOrNull() ?: return@forEach
            val stepList = taskObj.get("stepList")?.takeUnless { it.isJsonNull }?.asJsonArray ?: return@forEach
            stepList.forEach { stepElement ->
                val stepObj = stepElement.asJsonObjectOrNull() ?: return@forEach
                val originalValue = stepObj.get("stepBasicParams") ?: return@forEach
                // Only string values are decoded; a value that is already an object, or a number,
                // stays as it is.
                if (!originalValue.isJsonPrimitive || !originalValue.asJsonPrimitive.isString) {
                    return@forEach
                }
                val realJson = originalValue.asString.trim()
                // A string that does not start with { after trimming, such as array text "[1]",
                // stays a string.
                if (!realJson.startsWith("{")) return@forEach
                // Text that is malformed or does not parse to an object leaves the original string
                // in place.
                val parsed = runCatching { JsonParser.parseString(realJson).asJsonObject }.getOrNull() ?: return@forEach
                stepObj.add("stepBasicParams", parsed)
            }
        }
    }

    // Ensures every step carries "userSubmitList" as a single object.
    private fun normalizeUserSubmitList(root: JsonObject) {
        val taskList = root.get("taskList")?.takeUnless { it.isJsonNull }?.asJsonArray ?: return
        taskList.forEach { taskElement ->
            val taskObj = taskElement.asJsonObjectOrNull() ?: return@forEach
            val stepList = taskObj.get("stepList")?.takeUnless { it.isJsonNull }?.asJsonArray ?: return@forEach
            stepList.forEach { stepElement ->
                val stepObj = stepElement.asJsonObjectOrNull() ?: return@forEach
                // Unlike stepBasicParams, this field is always rewritten, so a step without it
                // ends up with an empty object.
                val normalized = normalizeJsonObjectField(stepObj.get("userSubmitList"))
                stepObj.add("userSubmitList", normalized)
            }
        }
    }

    /**
     * Null or missing gives {}, an object passes through, an array yields its first object
     * element, e.g. [1, {"a":2}] gives {"a":2}, and an empty array or a primitive gives {}.
     */
    private fun normalizeJsonObjectField(element: JsonElement?): JsonObject = when {
        element == null || element.isJsonNull -> JsonObject()
        element.isJsonObject -> element.asJsonObject
        element.isJsonArray -> {
            element.asJsonArray
                .filter { it.isJsonObject }
                .map { it.asJsonObject }
                .firstOrNull()
                ?: JsonObject()
        }
        else -> JsonObject()
    }

    /**
     * Returns null instead of throwing for arrays, primitives and JSON null, which lets the loops
     * skip such entries.
     */
    private fun JsonElement.asJsonObjectOrNull(): JsonObject? = if (isJsonObject) asJsonObject else null
}
