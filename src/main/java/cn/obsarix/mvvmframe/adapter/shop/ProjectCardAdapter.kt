/*
 * Binds project cards whose width the host can fix, and whose action view reports clicks through
 * one replaceable callback. setItemWidth only stores the value; it takes effect in convert for
 * rows bound afterwards.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ProjectInfo
import cn.obsarix.mvvmframe.databinding.ItemProjectCardBinding

/**
 * 项目卡片 Adapter
 */
class ProjectCardAdapter : BaseSingleItemAdapter<ProjectInfo>(R.layout.item_project_card) {

    private var itemWidth: Int = 0

    private var clickListener: ((ProjectInfo) -> Unit)? = null

    fun getItemWidth(): Int = itemWidth

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

    fun setClickListener(listener: ((ProjectInfo) -> Unit)?) {
        clickListener = listener
    }

    override fun convert(holder: BindingViewHolder, item: ProjectInfo, position: Int) {
        // 设置item宽度
        val layoutParams = holder.itemView.layoutParams
        // Resizing happens only once a positive width is set and the params are RecyclerView's.
        // The applied width is itemWidth minus 38, so 400 gives 378.
        if (layoutParams is RecyclerView.LayoutParams && itemWidth > 0 && layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth - 38
            holder.itemView.layoutParams = layoutParams
        }

        // 设置数据
        val binding = holder.getTypedBinding<ItemProjectCardBinding>()
        binding.ivIcon.loadImage(item.iconUrl, GlideConfig(cornerRadius = 8f))
        binding.titleView.text = item.entityName
        binding.detailView.text = item.targetIdentifier
        val canExtract = item.isSelectable
        // Selectable projects show extraView and hide subtitleView, and the others do the reverse,
        // so exactly one of the two is visible.
        binding.subtitleView.visibility = if (!canExtract) View.VISIBLE else View.GONE
        binding.extraView.visibility = if (canExtract) View.VISIBLE else View.GONE

        // 设置点击事件
        binding.extraView.setOnClickListener {
            // The callback is read at click time, so a listener set after binding still receives
            // the click.
            clickListener?.invoke(item)
        }
    }
}
