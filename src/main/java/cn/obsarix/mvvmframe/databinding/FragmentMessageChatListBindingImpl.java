/*
 * Maps the chat list layout onto FragmentMessageChatListBinding using a 5-slot view array from
 * mapBindings and sViewsWithIds. The three-argument constructor casts slots 1 to 4, keeps slot 0
 * as rootLayout and marks the binding dirty, and executeBindings only clears that mark.
 * setVariable accepts any id and stores nothing.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class FragmentMessageChatListBindingImpl extends FragmentMessageChatListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.chat_list_recycler_view, 2);
        sViewsWithIds.put(R.id.empty_state_view, 3);
        sViewsWithIds.put(R.id.chat_list_ad_slot_view, 4);
    }

    public final android.widget.LinearLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, whatever the value, and nothing is kept.
        boolean variableSet = true;

        return variableSet;
    }

    public  FragmentMessageChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 covers the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    public  FragmentMessageChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // emptyStateView is slot 3 (empty_state_view) although it is the first argument;
        // refreshLayout is slot 1, recyclerView slot 2 and the AdSlotView slot 4.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
