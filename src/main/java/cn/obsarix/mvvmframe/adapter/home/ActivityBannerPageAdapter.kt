/*
 * Feeds a list of ActivityBean into a youth banner: each page inflates a layout with an image,
 * title and description. Tapping the page or its inner click target passes that page's activity to
 * onActivityClick. The same callback is handed to every holder on each bind.
 */
package cn.obsarix.mvvmframe.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.home.ActivityBean
import com.youth.banner.adapter.BannerAdapter
import app.ui.GlideConfig
import app.ui.loadImage

class ActivityBannerPageAdapter(
    private val activities: List<ActivityBean>,
    private val onActivityClick: (ActivityBean) -> Unit
) : BannerAdapter<ActivityBean, ActivityBannerPageAdapter.BannerViewHolder>(activities) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.t1, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: ActivityBean, position: Int, size: Int) {
        holder.bind(data, onActivityClick)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.r1)
        private val title: TextView = itemView.findViewById(R.id.wb)
        private val description: TextView = itemView.findViewById(R.id.H9)
        private val clickTarget: View = itemView.findViewById(R.id.n)

        fun bind(activity: ActivityBean, onActivityClick: (ActivityBean) -> Unit) {
            image.loadImage(activity.imageUrl, GlideConfig(cornerRadius = 8f))
            title.text = activity.name
            description.text = activity.description
            // Listeners are reassigned on every bind so a recycled holder reports the activity it
            // now shows, not an earlier one; the inner target and the whole page both fire the
            // same callback.
            clickTarget.setOnClickListener {
                onActivityClick(activity)
            }
            itemView.setOnClickListener { onActivityClick(activity) }
        }
    }
}
