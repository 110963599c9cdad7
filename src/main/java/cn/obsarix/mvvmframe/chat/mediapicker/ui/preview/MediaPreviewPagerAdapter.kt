/*
 * Binds each media item to one ViewPager2 page, showing videos in an ExoPlayer-backed PlayerView
 * and images through loadImage. Each holder owns at most one player, created in bind and released
 * when the holder is rebound, recycled or detached from the window. Because a page can be
 * reattached without a new bind, the holder remembers its last item and rebuilds the player for a
 * video on reattach.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.preview

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.databinding.ItemMediaPreviewPageBinding
import app.ui.GlideConfig
import app.ui.loadImage
import media3.MediaItem as MediaItem2

class MediaPreviewPagerAdapter constructor(private val mediaList: List<MediaItem2>) :
    RecyclerView.Adapter<MediaPreviewPagerAdapter.PreviewViewHolder>() {

    inner class PreviewViewHolder(private val binding: ItemMediaPreviewPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var player: ExoPlayer? = null
        /**
         * Last item given to bind, kept so the attach listener can rebuild the player after a
         * detach released it.
         */
        private var boundItem: MediaItem2? = null

        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val item = boundItem
                    // The null check stops a second player being built when bind already made one
                    // before attach.
                    if (player == null && item != null && item.isVideo) bind(item)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    releasePlayer()
                }
            })
        }

        fun bind(item: MediaItem2) {
            boundItem = item
            // Releasing first means a reused holder never keeps the previous item's player alive.
            releasePlayer()
            if (item.isVideo) {
                binding.ivPreview.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                val newPlayer = ExoPlayer.Builder(binding.root.context).build()
                binding.playerView.player = newPlayer
                // The item's uri is turned into an android Uri through its string form; the player
                // is prepared here, and nothing in this adapter starts playback.
                newPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(item.uri.toString())))
                newPlayer.prepare()
                player = newPlayer
            } else {
                binding.playerView.visibility = View.GONE
                binding.ivPreview.visibility = View.VISIBLE
                loadImage(binding.ivPreview, item.uri.toString(), GlideConfig())
            }
        }

        fun releasePlayer() {
            // The view is unhooked from the player before the player is released.
            binding.playerView.player = null
            player?.release()
            player = null
        }
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        holder.bind(mediaList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        return PreviewViewHolder(
            ItemMediaPreviewPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onViewRecycled(holder: PreviewViewHolder) {
        super.onViewRecycled(holder)
        // Recycled holders free their player at once instead of waiting for detach.
        holder.releasePlayer()
    }

    override fun getItemCount(): Int = mediaList.size

}
