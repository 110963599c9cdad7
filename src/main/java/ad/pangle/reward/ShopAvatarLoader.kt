/*
 * Loads a task's shop avatar into an ImageView with 8f rounded corners, using the default shop
 * drawable as placeholder, error image and substitute when no URL is present.
 */
package ad.pangle.reward

import android.widget.ImageView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean

internal fun ImageView.loadShopAvatar(task: RecommendTaskBean) {
    // Any exception while reading the nested field yields an empty string, which then selects the
    // default drawable.
    val shopAvatar = runCatching { task.merchantShopInfo.shopAvatar.trim() }.getOrDefault("")
    loadImage(shopAvatar.ifBlank { R.drawable.ic_shop_avatar_default }, placeholderOptions())
}

private fun placeholderOptions(): GlideConfig {
    return GlideConfig(
        placeholder = R.drawable.ic_shop_avatar_default,
        error = R.drawable.ic_shop_avatar_default,
        cornerRadius = 8f
    )
}
