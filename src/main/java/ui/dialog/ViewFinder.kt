/*
 * Finds views by id inside one root view, caching each hit so repeated click and text calls skip
 * the tree search.
 */
package ui.dialog

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.lang.ref.WeakReference

internal class ViewFinder {
    private val views: SparseArray<WeakReference<View>> = SparseArray()

    var root: View? = null

    constructor()

    constructor(mContext: Context, @LayoutRes layoutId: Int) : this() {
        // Inflating with a null parent leaves the layout's root layout parameters unapplied.
        root = LayoutInflater.from(mContext).inflate(layoutId, null)
    }


    // Views are cached weakly; a missing or collected entry is looked up again in the root.
    internal fun findView(@IdRes viewId: Int): View? {
        var view = views[viewId]?.get()
        if (view == null) {
            // root must be set first; findView throws if it is still null.
            view = root!!.findViewById(viewId)
            if (view != null) {
                views.put(viewId, WeakReference(view))
            }
        }
        return view
    }

    internal fun setOnClick(@IdRes viewId: Int, onClickListener: View.OnClickListener) {
        findView(viewId)?.setOnClickListener(onClickListener)
    }

    internal fun setText(@IdRes viewId: Int, charSequence: CharSequence) {
        (findView(viewId) as TextView?)?.let {
            it.text = charSequence
        }
    }
}
