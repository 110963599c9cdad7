/*
 * Holds a mutable list of avatar choices for a RecyclerView and draws each one as an image, with a
 * check mark on the single selected entry. Taps are reported to a listener as adapter positions.
 * The list and the selected index are shared state. The mutator methods change them and send the
 * matching notify call, so rows get rebound. New avatars go before the last add item, and removals
 * shift the selection index so it stays on the same entry.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import app.ui.GlideConfig
import app.ui.loadImage
import items.AvatarOptionItem

class AvatarOptionAdapter :
    RecyclerView.Adapter<AvatarOptionAdapter.AvatarViewHolder>() {

    internal val items = mutableListOf<AvatarOptionItem>()
    /**
     * Index into items of the highlighted entry, or NO_POSITION when nothing is selected.
     */
    internal var selectedPosition = RecyclerView.NO_POSITION
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemAvatarOption, parent, false)
        return AvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position == selectedPosition)

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, because
            // inserts and removals shift rows without rebinding them. A click on a row that is
            // being removed sees NO_POSITION and is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(pos)
            }
        }

    }

    override fun getItemCount() = items.size

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(R.id.avatarContainer)
        val avatarImage: ImageView = itemView.findViewById(R.id.avatarImage)
        val checkMark: ImageView = itemView.findViewById(R.id.checkMark)

        fun bind(item: AvatarOptionItem, isSelected: Boolean) {
            container.isSelected = isSelected
            checkMark.visibility = if (isSelected) View.VISIBLE else View.GONE

            // An image source takes priority over the add flag. The image is loaded as a circle,
            // and the default avatar is shown while loading and on error.
            when {
                item.avatar != null -> {
                    avatarImage.loadImage(
                        item.avatar,
                        GlideConfig(
                            placeholder = R.drawable.defaultAvatar,
                            error = R.drawable.defaultAvatar,
                            isCircle = true
                        )
                    )
                }

                item.isAddItem -> avatarImage.setImageResource(R.drawable.addAvatar)
                else -> avatarImage.setImageResource(R.drawable.defaultAvatar)
            }
        }
    }

    /**
     * 设置列表数据
     */
    fun setItems(newItems: List<AvatarOptionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * 添加一项
     */
    fun addItem(avatar: Any?): Int {
        // 插入到最后一个添加项之前，没有添加项时追加到末尾
        val insertPosition = (items.indices).findLast { items[it].isAddItem } ?: items.size
        // For example, [a, b, add] gives position 2 and becomes [a, b, new, add]. A list without
        // an add item, [a, b], also gives 2 and becomes [a, b, new].
        items.add(insertPosition, AvatarOptionItem(avatar, false))
        notifyItemInserted(insertPosition)
        return insertPosition
    }

    /**
     * 移除一项
     */
    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Examples with the selection at 3: removing 1 moves it to 2, removing 3 clears it, and
        // removing 5 leaves it at 3.
        if (selectedPosition == position) {
            selectedPosition = RecyclerView.NO_POSITION
        } else if (selectedPosition > position) {
            selectedPosition -= 1
        }
    }

    /**
     * 刷新某一项
     */
    fun updateItem(position: Int, avatar: Any?) {
        // The add item is never replaced. The copy keeps the isAddItem flag and swaps only the
        // avatar.
        if (position !in items.indices || items[position].isAddItem) return
        items[position] = items[position].copy(avatar = avatar)
        notifyItemChanged(position)
    }

    // 设置选中状态
    fun setSelectedPosition(position: Int) {
        if (selectedPosition == position) return
        val previous = selectedPosition
        selectedPosition = position
        // Both the old row and the new row are rebound so the check mark moves. Out-of-range
        // values such as NO_POSITION are stored but cause no refresh.
        if (previous in items.indices) notifyItemChanged(previous)
        if (selectedPosition in items.indices) notifyItemChanged(selectedPosition)
    }

    // 获取选中位置
    fun getSelectedPosition(): Int = selectedPosition

    // 设置点击监听
    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        this.onItemClickListener = listener
    }

    /**
     * 获取指定位置的数据
     */
    fun getItem(position: Int): AvatarOptionItem? {
        // Returns null for an index outside the list instead of throwing.
        return items.getOrNull(position)
    }

}
