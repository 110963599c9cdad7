/*
 * Turns a color resource id into a color int using the given context's resources.
 */
package app.ui

import android.content.Context
import androidx.annotation.ColorRes

object ColorResolver {

    fun resolveColor(context: android.content.Context, @ColorRes colorRes: Int): Int {
        return context.resources.getColor(colorRes)
    }

}
