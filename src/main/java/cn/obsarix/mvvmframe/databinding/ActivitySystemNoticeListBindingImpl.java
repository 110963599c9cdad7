/*
 * Binds the system notice list layout: a LinearLayout root with a title, a refresh layout, a list
 * and an empty-state view. A static id table assigns array slots, and mapBindings fills them. The
 * constructor passes the views to ActivitySystemNoticeListBinding, then tags the root and marks
 * the binding dirty. No variable or observable field exists, so executeBindings just resets the
 * flags.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivitySystemNoticeListBindingImpl extends ActivitySystemNoticeListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyStateView, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivitySystemNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four table ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySystemNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Matches ActivitySystemNoticeListBinding's parameters. Slot 4 (emptyStateView) comes
        // first, then 2 (refreshLayout), 3 (recyclerView) and 1 (titleView). The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has placed the root in slot 0.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Final step, run after the fields are set. It overwrites the all-ones starting flags with
        // 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the one bit 0x1 marks the binding as pending.
                dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings reports false. No view is touched.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
