/*
 * Binds the task audit list screen: a LinearLayout root with 14 id-tagged views, among them a
 * TabLayout, a SmartRefreshLayout, a RecyclerView, an EmptyStateView and filter rows, plus a
 * TaskAuditViewModel reference. A static id table drives mapBindings, and the constructor casts
 * the resulting slots into the parent constructor, tags the root and marks the binding dirty.
 * setVariable takes only id 1. executeBindings resets the dirty flags without writing to the
 * views.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityTaskAuditListBindingImpl extends ActivityTaskAuditListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 through 14 of the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.linearLayoutCompat5, 2);
        sViewsWithIds.put(R.id.textView43, 3);
        sViewsWithIds.put(R.id.imageView30, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.rv_task_audit, 7);
        sViewsWithIds.put(R.id.empty_task_audit, 8);
        sViewsWithIds.put(R.id.select_order_status, 9);
        sViewsWithIds.put(R.id.textView42, 10);
        sViewsWithIds.put(R.id.filter_menu_status, 11);
        sViewsWithIds.put(R.id.filter_value, 12);
        sViewsWithIds.put(R.id.select_order_statu2s, 13);
        sViewsWithIds.put(R.id.textView46, 14);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityTaskAuditListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root plus 14 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityTaskAuditListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered by the parent's parameters, not by slot. For example, slot 8 (empty_task_audit)
        // arrives first as EmptyStateView, and slot 5 (tabLayout) as TabLayout. A wrong index
        // either binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read the root into slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from there.
        setRootTag(root);
        // Runs once all fields are assigned. It replaces the all-ones initial flags with 0x2 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // setVariable(1, vm) stores vm and returns true. A wrong type for id 1 throws
        // ClassCastException. Any other id returns false and stores nothing.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.TaskAuditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.TaskAuditViewModel ViewModel) {
        // Only keeps the reference. It neither marks the binding dirty nor requests a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets all dirty bits. Nothing is read from the view model.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
