/*
 * Parks result lists in a concurrent map under random UUID tokens, and hands each list back once.
 */
package app.picker.ui

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ResultCache {
    @JvmField
    val pendingResults = ConcurrentHashMap<String, List<Any>>()

    fun storeResult(result: List<Any>): String {
        val token = UUID.randomUUID().toString()
        pendingResults[token] = result
        return token
    }

    fun takeResult(token: String?): List<Any>? {
        if (token.isNullOrBlank()) {
            return null
        }
        // remove makes each token single-use, so a second take returns null.
        return pendingResults.remove(token)
    }
}
