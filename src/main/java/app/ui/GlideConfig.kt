/*
 * Per-request image options, where null or zero fields leave the matching Glide option unset.
 */
package app.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

data class GlideConfig(
    val placeholder: Int? = null,
    val error: Int? = null,
    val isCircle: Boolean = false,
    val cornerRadius: Float = 0.0f,
    val transformations: Transformation<Bitmap>? = null
)
