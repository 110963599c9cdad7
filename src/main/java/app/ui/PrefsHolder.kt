/*
 * Opens two private SharedPreferences files, each named from the package name plus a suffix from
 * PrefsNames. They are exposed read-only through the companion. initialize must run before either
 * is read, or lateinit access throws.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences

abstract class PrefsHolder {
    companion object PrefsInitializer {
        lateinit var firstPrefs: SharedPreferences
            private set
        lateinit var secondPrefs: SharedPreferences
            private set

        fun initialize(context: Context) {
            firstPrefs = context.getSharedPreferences(
                context.packageName + PrefsNames.firstPrefsSuffix(), Context.MODE_PRIVATE
            )

            secondPrefs = context.getSharedPreferences(
                context.packageName + PrefsNames.secondPrefsSuffix(), Context.MODE_PRIVATE
            )
        }
    }
}
