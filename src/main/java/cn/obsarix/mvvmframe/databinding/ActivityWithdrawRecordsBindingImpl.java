/*
 * Resolves five views by id into slots 1 to 5, with the root LinearLayout in slot 0, and passes
 * them to ActivityWithdrawRecordsBinding's constructor. It holds no variables, so setVariable
 * stores nothing and onFieldChange always returns false. mDirtyFlags is the only state:
 * invalidateAll sets it to 0x1, executeBindings clears it and hasPendingBindings reports whether
 * it is non-zero, each under this instance's lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityWithdrawRecordsBindingImpl extends ActivityWithdrawRecordsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.record_recycler_view, 3);
        sViewsWithIds.put(R.id.empty_state_view, 4);
        sViewsWithIds.put(R.id.record_ad_slot_view, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityWithdrawRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids. A smaller count would put bindings[5] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityWithdrawRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order. emptyView comes from slot 4, and adContainer
        // from slot 5.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[5]
            );
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but this call from the constructor replaces
                // that value with 0x1.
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
        // True for every id, though nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to 0 without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
