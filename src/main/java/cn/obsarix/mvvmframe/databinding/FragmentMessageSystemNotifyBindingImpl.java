/*
 * Binds the system notification layout to FragmentMessageSystemNotifyBinding through a 5-slot view
 * array that mapBindings fills from sViewsWithIds. The three-argument constructor casts slots 1 to
 * 4 into the superclass, keeps slot 0 as rootLayout and calls invalidateAll. executeBindings later
 * resets mDirtyFlags without touching any view, and setVariable reports every id as set while
 * storing nothing.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class FragmentMessageSystemNotifyBindingImpl extends FragmentMessageSystemNotifyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notify_bottom_ad_slot_view, 1);
        sViewsWithIds.put(R.id.notify_recycler_view, 2);
        sViewsWithIds.put(R.id.empty_state_view, 3);
        sViewsWithIds.put(R.id.notify_top_ad_slot_view, 4);
    }

    public final android.widget.LinearLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always true, whatever the id or value, and no field receives the variable.
        boolean variableSet = true;

        return variableSet;
    }

    public  FragmentMessageSystemNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 leaves slot 0 for the root and slots 1 to 4 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    /**
     * emptyStateView comes from slot 3 (empty_state_view) and recyclerView from slot 2
     * (notify_recycler_view).
     */
    public  FragmentMessageSystemNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // vMessageSystemMiddleAd gets slot 4 (notify_top_ad_slot_view) and vMessageSystemTopAd gets slot 1.
        // Swapping these indexes would swap the two fields.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[4]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the view array and the root tag are in place before a rebind is
        // requested.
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
    public void executeBindings() {
        synchronized(this) {
            // No view is written, so this only makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
