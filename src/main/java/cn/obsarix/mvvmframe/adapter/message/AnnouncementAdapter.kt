/*
 * Fills announcement cards through the convert override of BaseSingleItemAdapter. It copies the
 * item's title, publisher, publish time and shortened content into the binding. It also attaches
 * two click listeners that pass the item to the onViewDetail and onIgnore callbacks.
 */
package cn.obsarix.mvvmframe.adapter.message

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.databinding.ItemAnnouncementCardBinding

class AnnouncementAdapter(
    private val onViewDetail: (AnnouncementBean) -> Unit,
    private val onIgnore: (AnnouncementBean) -> Unit
) : BaseSingleItemAdapter<AnnouncementBean>(R.layout.w1) {

    override fun convert(holder: BaseSingleItemAdapter.BindingViewHolder, item: AnnouncementBean, position: Int) {
        val binding = holder.getTypedBinding<ItemAnnouncementCardBinding>()
        binding.f.text = item.title
        binding.b.text = item.publisher
        binding.e.text = item.publishTime
        // 内容超过 80 个字符时截断并追加省略号
        binding.d.text = if (item.content.length > 80) {
            // For example, 100-character content is shown as its first 80 characters plus "...".
            item.content.take(80) + "..."
        } else {
            item.content
        }

        // Listeners are set on every bind, so a recycled view reports its current item.
        binding.g.setOnClickListener { onViewDetail(item) }
        binding.c.setOnClickListener { onIgnore(item) }
    }
}
