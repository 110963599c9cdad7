/*
 * RecyclerView adapter for a single data-binding layout, with an optional header view in front of
 * the data. When headerView is set, adapter position 0 is the header and each data item sits one
 * place later. getItemCount, getItemViewType, addData and onBindViewHolder all add or remove that
 * offset. onCreateViewHolder builds a HeaderViewHolder or inflates layoutId. onBindViewHolder
 * passes data indexes, not adapter positions, to convert and to the click listeners set through
 * setOnItemClickListener, setOnItemChildClickListener and addChildClickViewIds.
 */
package cn.obsarix.comlib.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.setThrottledClick

/**
 * 通用列表Adapter
 * T: 列表数据对象
 * @property layoutId 列表条目布局
 * @param list 普通数据类型
 */
abstract class BaseSingleItemAdapter<T>(@LayoutRes val layoutId: Int, list: MutableList<T>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var headerView: View? = null
    internal val data: MutableList<T> = list ?: mutableListOf()
    private var onItemClickListener: ((BaseSingleItemAdapter<*>, View, Int) -> Unit)? = null
    private var onItemChildClickListener: ((BaseSingleItemAdapter<*>, View, Int) -> Unit)? = null
    private val childClickIds: MutableList<Int> = mutableListOf()

    companion object {
        // Negative so it cannot collide with TYPE_NORMAL.
        private const val TYPE_HEADER = -1
        private const val TYPE_NORMAL = 0
    }

    fun addChildClickViewIds(vararg ids: Int) {
        // Ids accumulate and are looked up in each row at bind time; an id not found in the row
        // layout is skipped.
        this.childClickIds.addAll(ids.toList())
    }


    /**
     * 防抖间隔 默认1s内不可重复点击
     */
    private var clickDebounceMs: Long = 1000L

    /**
     * Returns the live backing list, not a copy, so direct changes to it need a matching notify
     * call.
     */
    fun getData(): MutableList<T> {
        return data
    }

    abstract fun convert(holder: BindingViewHolder, item: T, position: Int)


    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<T>) {
        // The inserted range starts after the header. For example, with a header and 5 items,
        // adding 3 notifies positions 6 to 8.
        val startPosition = data.size + (if (headerView != null) 1 else 0)
        data.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    /**
     * Set new items to the adapter.
     *
     * @param list the new items for the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        // The backing list is cleared in place, so a list passed to the constructor changes too; a
        // null or empty argument leaves only the header, if any.
        data.clear()
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the item child click listener of the adapter.
     *
     * @param listener the item child click listener.
     */
    fun setOnItemChildClickListener(listener: (BaseSingleItemAdapter<*>, View, Int) -> Unit) {
        this.onItemChildClickListener = listener
    }


    /**
     * Sets the item click listener of the adapter.
     *
     * @param listener the item click listener.
     */
    fun setOnItemClickListener(listener: (BaseSingleItemAdapter<*>, View, Int) -> Unit) {
        this.onItemClickListener = listener
    }



    override fun getItemViewType(position: Int): Int {
        // For example, with a header, positions 0, 1 and 2 give TYPE_HEADER, TYPE_NORMAL and
        // TYPE_NORMAL.
        return if (headerView != null && position == 0) TYPE_HEADER else TYPE_NORMAL
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                return
            }

            else -> {
                // This converts the adapter position to a data index; for example, adapter
                // position 3 with a header maps to data index 2.
                val adapterPosition = if (headerView != null) position - 1 else position
                val item = data[adapterPosition]

                // Every non-header holder comes from the else branch of onCreateViewHolder, so it
                // is a BindingViewHolder.
                val bindingViewHolder = holder as BindingViewHolder
                convert(bindingViewHolder, item, adapterPosition)
                bindingViewHolder.binding.executePendingBindings()

                // The listener receives the data index captured at bind time, not the adapter
                // position.
                holder.itemView.setThrottledClick(clickDebounceMs) { v ->
                    onItemClickListener?.invoke(this, v, adapterPosition)
                }


                childClickIds.forEach { viewId ->
                    holder.itemView.findViewById<View?>(viewId)?.apply {
                        setThrottledClick(clickDebounceMs) { v ->
                            onItemChildClickListener?.invoke(
                                this@BaseSingleItemAdapter,
                                v,
                                adapterPosition
                            )
                        }
                    }

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                // TYPE_HEADER is returned only while headerView is non-null, so the !! holds as
                // long as headerView is not cleared between the two calls.
                HeaderViewHolder(headerView!!)
            }

            else -> {

                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    layoutId,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
        }

    }

    /**
     * The header adds one row; for example, 4 items with a header gives a count of 5.
     */
    override fun getItemCount(): Int = data.size + (if (headerView != null) 1 else 0)

    /**
     * ViewHolder 封装Binding
     */
    class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @Suppress("UNCHECKED_CAST")
        fun <DB : ViewDataBinding> getTypedBinding(): DB = binding as DB
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
