/*
 * Binds the shop recharge screen: a LinearLayout root with 27 id-tagged views, among them a
 * SmartRefreshLayout, a RecyclerView, edit texts and selector rows, plus a ShopRechargeViewModel
 * reference. The static id table drives mapBindings, and the constructor casts the resulting
 * array, passes it to the parent constructor, then tags the root and marks the binding dirty.
 * setVariable routes id 1 to setViewModel, which only stores the reference. executeBindings clears
 * the dirty flags and writes nothing to the views.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityShopRechargeBindingImpl extends ActivityShopRechargeBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 27 are used, and slot 0
        // stays reserved for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.button_shop_order, 3);
        sViewsWithIds.put(R.id.textView48, 4);
        sViewsWithIds.put(R.id.appCompatEditText, 5);
        sViewsWithIds.put(R.id.button_recharge_pay_subject_select, 6);
        sViewsWithIds.put(R.id.textView49, 7);
        sViewsWithIds.put(R.id.select_recharge_project_list, 8);
        sViewsWithIds.put(R.id.textView50, 9);
        sViewsWithIds.put(R.id.select_recharge_project_list2, 10);
        sViewsWithIds.put(R.id.linearLayoutCompat11, 11);
        sViewsWithIds.put(R.id.textView51, 12);
        sViewsWithIds.put(R.id.rv_fund_board, 13);
        sViewsWithIds.put(R.id.textView52, 14);
        sViewsWithIds.put(R.id.imageView8, 15);
        sViewsWithIds.put(R.id.linearLayoutCompat3, 16);
        sViewsWithIds.put(R.id.button_recharge_pay_coupon_select, 17);
        sViewsWithIds.put(R.id.button_recharge_pay_renewal_coupon_select, 18);
        sViewsWithIds.put(R.id.layout_coupon_renewal, 19);
        sViewsWithIds.put(R.id.button_recharge_pay_vouchers_select, 20);
        sViewsWithIds.put(R.id.layout_voucher, 21);
        sViewsWithIds.put(R.id.button_fund_sku_select, 22);
        sViewsWithIds.put(R.id.layout_sku_voucher, 23);
        sViewsWithIds.put(R.id.textView53, 24);
        sViewsWithIds.put(R.id.button_recharge_pay_account_select, 25);
        sViewsWithIds.put(R.id.buttonScooterStorePurchase, 26);
        sViewsWithIds.put(R.id.buttonScooterStorePurchaseGroup, 27);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityShopRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 slots: one for the root plus the 27 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ActivityShopRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field is observed (the 0). Arguments follow the parent's parameter order rather
        // than slot order. For example, the SmartRefreshLayout comes from slot 2, which the table
        // gives to refreshLayout, and the first argument is slot 27. Each cast must match the real
        // view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has put the root into slot 0.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be found from the view later.
        setRootTag(root);
        // Comes after every field is set, so the rebind it requests works on a complete object. It
        // replaces the all-ones initial dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any nonzero value makes hasPendingBindings return true until
                // executeBindings resets it to zero.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers of dirtyFlags, so the read sees a value written before
        // or after a reset, never a partial one.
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
        // setVariable(1, vm) stores vm and returns true. setVariable(2, x) stores nothing and
        // returns false. A non-ShopRechargeViewModel value for id 1 throws ClassCastException,
        // while null passes the cast and is stored.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ShopRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.ShopRechargeViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // does not refresh the views.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every callback, since the 0 given to super registers no observable
        // field.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags so hasPendingBindings turns false. Nothing is copied from the view
        // model into the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
