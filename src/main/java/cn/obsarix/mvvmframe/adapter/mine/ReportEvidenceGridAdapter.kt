package cn.obsarix.mvvmframe.adapter.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImage
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.databinding.ItemReportEvidenceMediaBinding

/**
 * 举报反馈证据宫格：已选图片/视频 + 末尾添加按钮
 */
class ReportEvidenceGridAdapter : RecyclerView.Adapter<ReportEvidenceGridAdapter.GridViewHolder>() {

    sealed class GridItem {
        /** 添加按钮 */
        object AddItem : GridItem()

        /** 证据项；既无本地 uri 也无地址时为占位，不响应点击 */
        data class EvidenceItem(val value: ReportFeedbackActivity.MediaItem) : GridItem() {
            val isPlaceholder: Boolean get() = value.uri == null && value.url.isNullOrBlank()
        }
    }

    class GridViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<GridItem>()

    /** 点击证据（预览） */
    var clickListener: ((ReportFeedbackActivity.MediaItem) -> Unit)? = null

    /** 点击删除 */
    var deleteListener: ((ReportFeedbackActivity.MediaItem) -> Unit)? = null

    /** 点击添加 */
    var addListener: (() -> Unit)? = null

    /**
     * 未达上限时在末尾追加添加按钮
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMedia(media: List<ReportFeedbackActivity.MediaItem>, maxCount: Int) {
        items.clear()
        media.mapTo(items) { GridItem.EvidenceItem(it) }
        if (media.size < maxCount) items.add(GridItem.AddItem)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is GridItem.AddItem) R.layout.item_report_evidence_add else R.layout.item_report_evidence_media

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder =
        GridViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        when (val item = items[position]) {
            is GridItem.AddItem -> holder.itemView.setOnClickListener { addListener?.invoke() }
            is GridItem.EvidenceItem -> {
                val binding = holder.binding as ItemReportEvidenceMediaBinding
                binding.ivImage.loadImage(item.value.url?.takeIf { it.isNotBlank() } ?: item.value.uri)
                binding.ivPlay.visibility = if (item.value.isVideo) View.VISIBLE else View.GONE
                binding.ivImage.setOnClickListener(EvidenceGridClickListener(item, this))
                binding.ivClose.setOnClickListener { deleteListener?.invoke(item.value) }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
