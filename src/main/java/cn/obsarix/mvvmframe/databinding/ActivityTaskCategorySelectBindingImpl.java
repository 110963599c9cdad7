/*
 * Turns a layout rooted in a LinearLayout into a binding by finding a TitleView, two RecyclerViews
 * and a TextView by id, placing each in a numbered slot and passing the slots to
 * ActivityTaskCategorySelectBinding's constructor. No variables are held: setVariable stores
 * nothing and onFieldChange reports no change. mDirtyFlags is the only state; invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under this instance's lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityTaskCategorySelectBindingImpl extends ActivityTaskCategorySelectBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the ids start
        // at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_title_view, 1);
        sViewsWithIds.put(R.id.category_recycler_view, 2);
        sViewsWithIds.put(R.id.sub_category_recycler_view, 3);
        sViewsWithIds.put(R.id.category_select_text, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityTaskCategorySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityTaskCategorySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means nothing is observed. The slots go in the base
        // constructor's parameter order, so both RecyclerViews (slots 2 and 3) come before the
        // TitleView from slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
