/*
 * Keeps picker results in a concurrent map under random UUID keys, so a caller can hand on a short
 * string key and later take the result back with it.
 */
package data.registry

import media3.MediaPickerResult
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ResultRegistry {
    private val results: ConcurrentHashMap<String, MediaPickerResult> = ConcurrentHashMap()

    fun store(result: MediaPickerResult): String {
        val key = UUID.randomUUID().toString()
        results[key] = result
        return key
    }

    // Each stored result can be taken only once.
    fun take(key: String?): MediaPickerResult? {
        if (key.isNullOrBlank()) {
            return null
        }
        return results.remove(key)
    }
}
