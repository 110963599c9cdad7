/*
 * Shows category nodes as clickable chips and highlights the one whose id equals selectedId. The
 * host provides the list through submitList and the selection through setSelectedId. Clicks are
 * only reported through onChipClick and do not change the highlight, so the host must call
 * setSelectedId to move it. Both setters rebind every chip.
 */
package cn.obsarix.mvvmframe.adapter.hall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.hall.CategoryNode
import cn.obsarix.mvvmframe.databinding.ItemCategoryChipBinding

/**
 * 分类 chip 列表适配器。
 *
 * 负责展示分类 chip，并通过回调将点击事件抛回页面层处理。
 *
 * @property onChipClick chip 点击回调。
 */
class CategoryChipAdapter(
    private val onChipClick: (CategoryNode) -> Unit
) : RecyclerView.Adapter<CategoryChipAdapter.ChipViewHolder>() {

    /**
     * Compared with CategoryNode.id, not with a position; it is 0 until set, so a node with id 0
     * starts highlighted.
     */
    private var selectedId: Int = 0
    /**
     * Holds the list reference exactly as passed to submitList.
     */
    private var chips: List<CategoryNode> = emptyList()

    /**
     * 提交新的 chip 列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CategoryNode>) {
        chips = list
        notifyDataSetChanged()
    }

    /**
     * 更新当前选中的 chip。
     */
    fun setSelectedId(id: Int) {
        // A full rebind is used because the old and new chips are known only by id, and finding
        // their positions would mean searching the list.
        if (selectedId != id) {
            selectedId = id
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding =
            ItemCategoryChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(chips[position])
    }

    /**
     * 单个分类 chip 的视图持有者，同时负责自身点击事件转发。
     *
     * @property binding 当前分类 chip 项对应的视图绑定对象。
     */
    inner class ChipViewHolder(private val binding: ItemCategoryChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.chipText.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it follows
                // item moves. NO_POSITION occurs while the holder is detached or its item is
                // pending removal, and such clicks are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onChipClick(chips[position])
                }
            }
        }

        fun bind(item: CategoryNode) {
            binding.chipText.text = item.name
            // Both background and text colour are set in each branch, so a reused holder never
            // keeps the previous chip's style.
            if (item.id == selectedId) {
                binding.chipText.setBackgroundResource(R.drawable.bg_chip_selected)
                binding.chipText.setTextColor(binding.root.context.getColor(R.color.chip_text_selected))
            } else {
                binding.chipText.setBackgroundResource(R.drawable.bg_chip_normal)
                binding.chipText.setTextColor(binding.root.context.getColor(R.color.chip_text_normal))
            }
        }
    }
}
