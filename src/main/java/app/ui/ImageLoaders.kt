/*
 * Loads an image source into an ImageView through Glide, building RequestOptions from a
 * GlideConfig. The top-level function only forwards to the extension.
 */
package app.ui

import android.widget.ImageView
import app.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 非扩展写法：loadImage(imageView, source, config)
 */
@JvmName("loadImageInto")
fun loadImage(view: ImageView, source: Any?, config: GlideConfig = GlideConfig()) = view.loadImage(source, config)

fun ImageView.loadImage(
        source: Any?,
        config: GlideConfig = GlideConfig()
    ) {
        // Circle crop takes priority over cornerRadius, and only circle crop sets
        // DiskCacheStrategy.ALL. A radius is given in dp, so a value of 8 is converted to pixels
        // before RoundedCorners gets it.
        val requestOptions = when {
            config.isCircle -> RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
            config.cornerRadius > 0 -> RequestOptions.bitmapTransform(
                RoundedCorners(DensityUtils.dpToPx(config.cornerRadius).toInt())
            )
            else -> RequestOptions()
        }

        config.transformations?.let { requestOptions.transform(it) }
        config.placeholder?.let { requestOptions.placeholder(it) }
        config.error?.let { requestOptions.error(it) }

        // Glide ties the request to the lifecycle of the view's context.
        Glide.with(context).load(source).apply(requestOptions).into(this)
}
