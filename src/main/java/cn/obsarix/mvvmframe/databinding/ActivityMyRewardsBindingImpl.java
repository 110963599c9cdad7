/*
 * Binds a layout whose root is a LinearLayout holding a TitleView and a RecyclerView, and exposes
 * them through the ActivityMyRewardsBinding superclass fields. The static table gives each view id
 * a slot in the array that mapBindings fills, and the three-argument constructor casts those slots
 * into the superclass. The dirty-flag methods only track whether a rebind is pending, because
 * executeBindings writes nothing to any view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.widgets.TitleView;

public class ActivityMyRewardsBindingImpl extends ActivityMyRewardsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.m8, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor narrows
     * it to one bit.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ActivityMyRewardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: slot 0 for the root plus the two ids in sViewsWithIds, so the count
        // must stay one above the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityMyRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TitleView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id and stores nothing, since this class has no variable
        // field to put it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
