/*
 * Holds a tab's configuration and inflates its layout lazily on the first getView call, then lets
 * the subclass bind its children through findRequiredView. A child is looked up by id first and
 * then by resource name, so the view must be inflated before any lookup.
 */
package ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat

/**
 * 一个标签基类
 */
abstract class BaseTabItem {
    private var config: Config
    private var view: View? = null

    constructor(build: Config) {
        config = build
    }

    abstract fun bindViews()

    abstract fun updateSelected(selected: Boolean)

    fun getConfig() = config

    /**
     * Fails fast when the layout id is 0. Otherwise it inflates once and caches the view, so
     * bindViews runs only on the first call and later calls return the same view.
     */
    fun getView(): View {
        if (config.getLayoutId() == 0) {
            throw IllegalArgumentException("please invoke setContentView first")
        }
        if (view == null) {
            view = LayoutInflater.from(config.getContext()).inflate(config.getLayoutId(), null)
            // The view is assigned before this call, which findRequiredView relies on.
            bindViews()
        }
        return view!!
    }

    fun findRequiredView(@IdRes viewId: Int, viewName: String?): View {
        val root = view ?: throw IllegalArgumentException("Tab item view is null before binding child views")
        return try {
            ViewCompat.requireViewById(root, viewId)
        } catch (e: IllegalArgumentException) {
            // 按 id 找不到时，再按资源名查找
            findViewByName(root, viewName)
                ?: throw IllegalStateException(
                    "Missing required child view. layoutId=${config.getLayoutId()}, viewId=$viewId",
                    e
                )
        }
    }

    private fun findViewByName(root: View, viewName: String?): View? {
        if (viewName.isNullOrBlank()) {
            return null
        }
        // getIdentifier returns 0 when the app package has no id resource of that name, and the
        // fallback then ends with null.
        val resId = root.resources.getIdentifier(viewName, "id", root.context.packageName)
        if (resId == 0) {
            return null
        }
        return root.findViewById(resId)
    }
    abstract class Config(context: Context,layoutId: Int) {
        private var context: Context
        private var layoutId = 0

        init {
            this.context = context
            this.layoutId = layoutId
        }

        fun getContext() = context

        fun getLayoutId() = layoutId
    }
}
