package app.ui

import android.content.Context

/**
 * A singleton that holds the application [Context].
 */
object AppContextHolder {
    /**
     * The application [Context]; must be set before it is read.
     */
    lateinit var appContext: Context
}
