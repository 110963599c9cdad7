/*
 * Tracks live activities in one shared set so they can be closed together; activities register and
 * unregister themselves, and finishAll empties the set before finishing each one.
 */
package ad.pangle.reward

import android.app.Activity

internal object ActivityStack {
    private val activities = mutableSetOf<Activity>()

    fun register(activity: Activity) {
        activities.add(activity)
    }

    fun unregister(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // The copy is taken before clearing, so the loop walks a stable list while the shared set
        // is already empty for any later register or unregister calls.
        val snapshot = activities.toList()
        activities.clear()
        snapshot.forEach { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
