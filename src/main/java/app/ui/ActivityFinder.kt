/*
 * Finds the foreground Activity through reflection on android.app.ActivityThread. It reads the
 * private mActivities map and returns the activity of the first record whose paused flag is false.
 * Any reflection error is printed and gives null, as does a map with no unpaused record.
 */
package app.ui

import android.app.Activity

object ActivityFinder {
    fun getCurrentActivity(): Activity? {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)

            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true

            val activities = activitiesField.get(activityThread) as Map<*, *>

            // If more than one record is unpaused, the map's iteration order decides which one is
            // returned.
            for (activityRecord in activities.values) {
                val activityRecordClass: Class<*> = activityRecord!!.javaClass
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    return activityField.get(activityRecord) as Activity
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
