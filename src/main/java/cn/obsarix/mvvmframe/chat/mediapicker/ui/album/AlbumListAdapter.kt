/*
 * Lists albums, each showing its cover, its name with the item count, and a marker on the album
 * whose bucket id matches the current one. updateAlbums replaces the whole list and redraws every
 * row. A click passes that row's album to onAlbumClick.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImage
import cn.obsarix.mvvmframe.databinding.ItemMediaAlbumBinding
import media3.MediaAlbum

class AlbumListAdapter : RecyclerView.Adapter<AlbumListAdapter.AlbumViewHolder>() {

    /**
     * This is the adapter's own list, so changes to the caller's list have no effect until
     * updateAlbums runs again.
     */
    private val albums = mutableListOf<MediaAlbum>()
    private var selectedBucketId: String = ""
    var onAlbumClick: ((MediaAlbum) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = ItemMediaAlbumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.bind(albums[position])
    }

    override fun getItemCount(): Int = albums.size

    /**
     * 更新相册数据与当前选中项。
     */
    fun updateAlbums(list: List<MediaAlbum>, selectedBucketId: String) {
        albums.clear()
        albums.addAll(list)
        this.selectedBucketId = selectedBucketId
        // Nothing is diffed here, so every row rebinds.
        notifyDataSetChanged()
    }

    inner class AlbumViewHolder(private val binding: ItemMediaAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaAlbum) {
            // An album with no cover passes an empty string to loadImage.
            binding.ivCover.loadImage(item.cover?.uri?.toString().orEmpty())
            // Example: an album named Camera with a count of 42 shows "Camera (42)".
            binding.titleView.text = "${item.bucketName} (${item.count})"
            // The bucket ids are compared as exact strings, and non-matching rows set an empty
            // text so that recycled views lose an old marker.
            binding.subtitleView.text = if (selectedBucketId == item.bucketId) "当前" else ""
            binding.root.setOnClickListener {
                onAlbumClick?.invoke(item)
            }
        }
    }
}
