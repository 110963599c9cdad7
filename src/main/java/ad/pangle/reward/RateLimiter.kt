/*
 * Allows one action per key per intervalMs on the boot-relative elapsedRealtime clock; only
 * successful calls record a time, so rejections don't extend the wait.
 */
package ad.pangle.reward

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

class RateLimiter(private val intervalMs: Long) {
    private val lastTimes = ConcurrentHashMap<String, Long>()

    fun tryAcquire(key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[key] ?: 0L
        if (now - last < intervalMs) return false
        lastTimes[key] = now
        return true
    }

    companion object
}
