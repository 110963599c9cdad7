/*
 * Resolves five views by id into slots 1 to 5 of a bindings array, with the root LinearLayout in
 * slot 0, and hands them to ActivityTaskManageBinding's constructor. setVariable routes variable
 * id 1 to setViewModel and rejects any other id; setViewModel only stores the reference.
 * mDirtyFlags, locked on this instance, is the only binding state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports whether it is non-zero.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityTaskManageBindingImpl extends ActivityTaskManageBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.task_recycler_view, 4);
        sViewsWithIds.put(R.id.empty_state_view, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityTaskManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids. Each of slots 1 to 5 is passed to super
        // exactly once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityTaskManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // emptyView comes first but sits in slot 5.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set earlier are dropped. requestRebind then
                // schedules executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x2L;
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
        // variable id of the view model
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel) variable);
        }
        else {
            // Any id other than 1 returns false and leaves mViewModel unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so this call does not change what
        // hasPendingBindings returns.
        this.mViewModel = ViewModel;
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
