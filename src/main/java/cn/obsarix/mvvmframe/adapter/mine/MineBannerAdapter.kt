/*
 * Supplies image pages for a banner view from the com.youth.banner library. Each page is an
 * ImageView inflated from a layout and loaded with a corner radius of 8. A tap on a page passes
 * its banner item to the callback given at construction.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.MineBannerBean
import com.youth.banner.adapter.BannerAdapter
import app.ui.GlideConfig
import app.ui.loadImage

class MineBannerAdapter(
    data: List<MineBannerBean>,
    private val onBannerClick: (MineBannerBean) -> Unit
) : BannerAdapter<MineBannerBean, MineBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The cast requires the layout's root to be an ImageView; any other root fails with a
        // ClassCastException when the holder is created.
        val imageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mine_banner, parent, false) as ImageView
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: MineBannerBean, position: Int, size: Int) {
        holder.bind(data, onBannerClick)
    }

    class BannerViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(item: MineBannerBean, onBannerClick: (MineBannerBean) -> Unit) {
            imageView.loadImage(
                item.image,
                GlideConfig(
                    cornerRadius = 8f
                )
            )
            // The listener is set on every bind so a reused holder reports the item it now shows,
            // not an earlier one.
            imageView.setOnClickListener {
                onBannerClick(item)
            }
        }
    }
}
