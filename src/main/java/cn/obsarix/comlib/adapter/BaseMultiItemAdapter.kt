/*
 * RecyclerView adapter whose rows use data binding, with a layout chosen per item. getItemViewType
 * asks the subclass's getItemType for a type. onCreateViewHolder looks that type up in the map
 * filled by addItemType and inflates the matching layout. onBindViewHolder lets convert fill the
 * binding, flushes pending bindings, and attaches throttled click handlers that report the bound
 * position. Every type getItemType can return must be registered with addItemType before rows are
 * created, or view creation throws.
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
 * Adapter with a layout per item. getItemType maps an item to a view type, and addItemType maps
 * that type to a layout resource.
 */
abstract class BaseMultiItemAdapter<T>(list: MutableList<T>? = null) :
    RecyclerView.Adapter<BaseMultiItemAdapter.BindingViewHolder>() {
    private val itemTypes: MutableMap<Int, Int> = mutableMapOf()
    /**
     * The setter is renamed on the JVM so it does not clash with the setItems(List) function
     * below, which has the same JVM signature.
     */
    @set:JvmName("replaceItems")
    var items: MutableList<T> = list ?: mutableListOf()
    private var onItemClickListener: ((BaseMultiItemAdapter<*>, View, Int) -> Unit)? = null
    private var onItemChildClickListener: ((BaseMultiItemAdapter<*>, View, Int) -> Unit)? = null
    private val childClickIds: MutableList<Int> = mutableListOf()

    abstract fun getItemType(item: T, position: Int): Int

    abstract fun convert(helper: BindingViewHolder, item: T, position: Int)


    /** 默认控件点击防抖间隔（ms） */
    public var clickDebounceMs: Long = 1000L





    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        // Registering the same type again replaces its layout.
        itemTypes[type] = layoutResId
    }


    /**
     * Set new items to the adapter.
     *
     * @param list the new items for the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>?) {
        // The backing list is cleared in place, so a list handed to the constructor changes too; a
        // null or empty argument leaves the adapter empty.
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }


    /**
     * Sets the item click listener of the adapter.
     *
     * @param listener the item click listener.
     */
    fun setOnItemClickListener(listener: (BaseMultiItemAdapter<*>, View, Int) -> Unit) {
        this.onItemClickListener = listener
    }



    override fun getItemViewType(position: Int): Int {
        return getItemType(items[position], position)
    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        convert(holder, items[position], position)
        holder.binding.executePendingBindings()
        // The position is captured at bind time and passed to the listener; the handler is set
        // again on every bind.
        holder.itemView.setThrottledClick(clickDebounceMs) { view ->
            onItemClickListener?.invoke(this, view, position)
        }
        childClickIds.forEach { viewId ->
            holder.itemView.findViewById<View?>(viewId)?.apply {
                setThrottledClick(clickDebounceMs) { view ->
                    onItemChildClickListener?.invoke(this@BaseMultiItemAdapter, view, position)
                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // A type with no registered layout fails here. For example, if getItemType returns 2 but
        // only types 0 and 1 were added, creation throws.
        val layoutResId = itemTypes[viewType]
            ?: throw IllegalArgumentException("Unknown viewType: $viewType. Did you call addItemType()?")
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutResId, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * ViewHolder 封装Binding
     */
    class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The cast is unchecked, so the caller must name the binding class generated for this
         * holder's layout, or a ClassCastException appears where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <DB : ViewDataBinding> getTypedBinding(): DB = binding as DB
    }
}
