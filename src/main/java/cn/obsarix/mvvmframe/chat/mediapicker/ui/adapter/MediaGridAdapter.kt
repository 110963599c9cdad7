/*
 * Shows picker media as a grid of thumbnails and marks each selected item with its 1-based pick
 * order; lists are diffed by media id. The host submits items with submitList and passes the
 * current selection to updateSelection, which rebuilds the id-to-order map and redraws every row.
 * bind reads that map, so the numbers always reflect the last selection passed in. A tap on the
 * cell reports the item and its adapter position to itemClickListener, and a tap on the check area
 * reports only the item to checkClickListener. The adapter never changes the selection itself.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.mvvmframe.databinding.ItemMediaPickerGridBinding
import media3.MediaItem as MediaItem2

class MediaGridAdapter : ListAdapter<MediaItem2, MediaGridAdapter.MediaViewHolder>(
    MediaItemDiffCallback
) {
    var itemClickListener: ((MediaItem2, Int) -> Unit)? = null
    var checkClickListener: ((MediaItem2) -> Unit)? = null

    /**
     * Maps a media id to its 1-based place in the selection; an id that is missing counts as
     * unselected.
     */
    private val selectedOrder = mutableMapOf<Long, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ItemMediaPickerGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * 更新已选中的媒体顺序映射。
     */
    fun updateSelection(selected: List<MediaItem2>) {
        selectedOrder.clear()
        // Example: [A, B] gives A→1 and B→2; if an id repeats, its later index wins.
        selected.forEachIndexed { index, media ->
            selectedOrder[media.id] = index + 1
        }
        // A full refresh is needed because pick numbers change on rows whose items are equal,
        // which the diff callback cannot see.
        notifyDataSetChanged()
    }

    private fun formatDuration(durationMs: Long): String {
        // Example: 125400 ms becomes 125 s, shown as 02:05; a negative duration shows 00:00.
        val totalSeconds = (durationMs / 1000).toInt().coerceAtLeast(0)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    inner class MediaViewHolder(private val binding: ItemMediaPickerGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItem2) {
            binding.ivThumb.loadImage(item.uri.toString(),GlideConfig())

            // Index 0 means unselected: the number stays hidden but keeps its space (INVISIBLE),
            // and the overlay is removed entirely (GONE).
            val index = selectedOrder[item.id] ?: 0
            binding.titleView.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
            binding.titleView.text = index.toString()
            binding.overlayView.visibility = if (index > 0) View.VISIBLE else View.GONE

            if (item.isVideo) {
                binding.subtitleView.visibility = View.VISIBLE
                binding.subtitleView.text = formatDuration(item.duration ?: 0L)
            } else {
                binding.subtitleView.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // The position is read when the click happens, so it can be NO_POSITION if the row
                // is being removed.
                itemClickListener?.invoke(item, bindingAdapterPosition)
            }
            binding.containerLayout.setOnClickListener {
                checkClickListener?.invoke(item)
            }
        }
    }

    object MediaItemDiffCallback : DiffUtil.ItemCallback<MediaItem2>() {
        override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
            // Equality depends on MediaItem2's equals and ignores selection, so a change in
            // selection alone needs updateSelection's full refresh.
            return oldItem == newItem
        }
    }
}
