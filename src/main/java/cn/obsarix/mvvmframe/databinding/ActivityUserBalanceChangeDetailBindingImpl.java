/*
 * Resolves twenty views by id into slots 1 to 20, with the root LinearLayout kept in slot 0, and
 * passes them to the base constructor. Among them are five LinearLayout and TextView pairs, three
 * summary texts, a refresh layout, a RecyclerView, an empty state view and two AdSlotViews.
 * Variable id 1 is routed to setViewModel, which stores a UserBalanceChangeDetailViewModel and
 * nothing else. The dirty flag is guarded by this instance's lock; invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityUserBalanceChangeDetailBindingImpl extends ActivityUserBalanceChangeDetailBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot, and the constructor reads the views back by these numbers.
        // Renumbering a slot here means changing the matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.tab_first_layout, 2);
        sViewsWithIds.put(R.id.tab_first_text, 3);
        sViewsWithIds.put(R.id.tab_second_layout, 4);
        sViewsWithIds.put(R.id.tab_second_text, 5);
        sViewsWithIds.put(R.id.tab_third_layout, 6);
        sViewsWithIds.put(R.id.tab_third_text, 7);
        sViewsWithIds.put(R.id.tab_fourth_layout, 8);
        sViewsWithIds.put(R.id.tab_fourth_text, 9);
        sViewsWithIds.put(R.id.tab_fifth_layout, 10);
        sViewsWithIds.put(R.id.tab_fifth_text, 11);
        sViewsWithIds.put(R.id.summary_layout, 12);
        sViewsWithIds.put(R.id.summary_first_text, 13);
        sViewsWithIds.put(R.id.summary_second_text, 14);
        sViewsWithIds.put(R.id.summary_third_text, 15);
        sViewsWithIds.put(R.id.first_ad_slot_view, 16);
        sViewsWithIds.put(R.id.refresh_layout, 17);
        sViewsWithIds.put(R.id.balance_recycler_view, 18);
        sViewsWithIds.put(R.id.empty_state_view, 19);
        sViewsWithIds.put(R.id.second_ad_slot_view, 20);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityUserBalanceChangeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root plus the 20 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityUserBalanceChangeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first is
        // summary_layout from slot 12, and the last is first_ad_slot_view from slot 16. Each slot
        // from 1 to 20 is used exactly once, and a count of 0 local fields leaves onFieldChange
        // nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[20]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This lock pairs with the ones in hasPendingBindings and executeBindings, so
                // those three methods see each other's writes to the flag.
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
            setViewModel((cn.obsarix.mvvmframe.viewmodels.UserBalanceChangeDetailViewModel) variable);
        }
        else {
            // Returns false for any other id and leaves mViewModel as it was.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.UserBalanceChangeDetailViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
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
