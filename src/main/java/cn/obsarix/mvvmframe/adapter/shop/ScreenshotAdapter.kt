/*
 * Shows a list of image strings, loading each into one image view, and forwards item clicks to a
 * replaceable callback as a position.
 */
package cn.obsarix.mvvmframe.adapter.shop

import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemScreenshotBinding

/**
 * 截图 Adapter
 */
class ScreenshotAdapter : BaseSingleItemAdapter<String>(R.layout.item_screenshot) {

    internal var clickListener: ((Int) -> Unit)? = null

    /**
     * The base adapter's item click is registered once, here, and reads clickListener at click
     * time, so a listener set later still takes effect.
     */
    init {
        setOnItemClickListener { _, _, position ->
            clickListener?.invoke(position)
        }
    }

    fun getClickListener(): ((Int) -> Unit)? = clickListener

    fun setClickListener(listener: ((Int) -> Unit)?) {
        clickListener = listener
    }

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.getTypedBinding<ItemScreenshotBinding>()
        binding.ivScreenshot.loadImage(item)
    }
}
