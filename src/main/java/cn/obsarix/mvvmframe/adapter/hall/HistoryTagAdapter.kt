/*
 * Shows a list of history tag strings as clickable rows and reports the tapped tag through
 * onTagClick. Replacing tags redraws every row, and each holder looks up its tag by its current
 * adapter position at click time.
 */
package cn.obsarix.mvvmframe.adapter.hall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.databinding.ItemHistoryTagBinding

class HistoryTagAdapter : RecyclerView.Adapter<HistoryTagAdapter.TagViewHolder>() {
    /**
     * Any assignment, even of an equal list, triggers a full notifyDataSetChanged.
     */
    var tags: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onTagClick: (String) -> Unit = {}

    inner class TagViewHolder(private val binding: ItemHistoryTagBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tagText.setOnClickListener {
                onItemClicked()
            }
        }

        private fun onItemClicked() {
            // NO_POSITION occurs while the holder is detached or pending removal; indexing tags
            // with it would throw.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onTagClick(tags[position])
            }
        }

        fun bindTag(tag: String) {
            binding.tagText.text = tag
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bindTag(tags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder = TagViewHolder(
        ItemHistoryTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount(): Int = tags.size
}
