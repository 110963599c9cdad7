/*
 * Turns decoded values of any shape into maps, lists, trimmed text and integers, giving null or an
 * empty string instead of throwing when the shape does not fit.
 */
package app.cpa

// Returns a copy keyed by trimmed, non-blank string keys, or null when nothing remains.
fun asMap(value: Any?): Map<String, Any?>? {
    if (value !is Map<*, *>) return null
    val result = linkedMapOf<String, Any?>()
    value.forEach { (key, rawValue) ->
        (key as? String)?.trim()?.let { if (it.isNotBlank()) result[it] = rawValue }
    }
    return result.takeIf { it.isNotEmpty() }
}

fun asList(value: Any?): List<Any?>? = value as? List<*>

fun asText(value: Any?): String {
    return when (value) {
        null -> ""
        is String -> value.trim()
        is Number, is Boolean -> value.toString()
        else -> value.toString().trim()
    }
}

/**
 * Keys are tried in order and the first convertible value wins; a number is truncated, so 2.9
 * gives 2, and an unparsable string moves on to the next key.
 */
fun Map<String, Any?>.getInt(vararg keys: String): Int? {
    for (key in keys) {
        when (val value = this[key]) {
            is Number -> return value.toInt()
            is String -> value.trim().toIntOrNull()?.let { return it }
            null -> continue
            else -> value.toString().trim().toIntOrNull()?.let { return it }
        }
    }
    return null
}
