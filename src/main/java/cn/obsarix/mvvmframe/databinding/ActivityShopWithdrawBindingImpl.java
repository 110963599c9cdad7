/*
 * Binds the shop withdraw screen: a LinearLayout root with 26 id-tagged views, including a
 * RecyclerView, image views, an edit text and many text views, plus a ShopWithdrawViewModel
 * reference. mapBindings uses the static id table to gather the views into an array. The
 * constructor casts that array into the parent constructor, tags the root and marks the binding
 * dirty. setVariable accepts only id 1, and executeBindings merely resets the dirty flags.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityShopWithdrawBindingImpl extends ActivityShopWithdrawBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put gives a view id its slot in the bindings array. Slots 1 through 26 are taken,
        // and slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.linearLayoutCompat15, 2);
        sViewsWithIds.put(R.id.imageView24, 3);
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.scooterStoreLongClickToScan, 5);
        sViewsWithIds.put(R.id.scooterStoreImageView31, 6);
        sViewsWithIds.put(R.id.scooterStoreTextView4, 7);
        sViewsWithIds.put(R.id.button_forgot_pay_secure, 8);
        sViewsWithIds.put(R.id.relayout_qr_four, 9);
        sViewsWithIds.put(R.id.textView28, 10);
        sViewsWithIds.put(R.id.checkBox2, 11);
        sViewsWithIds.put(R.id.textView29, 12);
        sViewsWithIds.put(R.id.linearLayoutCompat16, 13);
        sViewsWithIds.put(R.id.appCompatEditText14, 14);
        sViewsWithIds.put(R.id.textView32, 15);
        sViewsWithIds.put(R.id.textView31, 16);
        sViewsWithIds.put(R.id.textView30, 17);
        sViewsWithIds.put(R.id.text_withdraw_fund_board, 18);
        sViewsWithIds.put(R.id.linearLayoutCompat17, 19);
        sViewsWithIds.put(R.id.appCompatEditText15, 20);
        sViewsWithIds.put(R.id.textViewProvinceSelect, 21);
        sViewsWithIds.put(R.id.appCompatEditText16, 22);
        sViewsWithIds.put(R.id.button_withdraw_bank_subject_select, 23);
        sViewsWithIds.put(R.id.textView34, 24);
        sViewsWithIds.put(R.id.textView33, 25);
        sViewsWithIds.put(R.id.appCompatEditText17, 26);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityShopWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the array length: the root slot plus 26 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityShopWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local field. Arguments are ordered by the parent's parameters,
        // not by slot. For example, slot 1 (titleView) arrives sixth, cast to TitleView. A
        // mismatched index or type assigns the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is dropped once the root has been read into slot 0.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so that it can be retrieved from the view.
        setRootTag(root);
        // Last step, so all fields exist before a rebind is requested. It also overwrites the
        // all-ones starting value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. Any nonzero value counts as pending.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero dirtyFlags. The check runs under the lock shared with
            // invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is routed to setViewModel after a cast that throws ClassCastException on a wrong
        // type. Every other id is ignored and reported with false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ShopWithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.ShopWithdrawViewModel ViewModel) {
        // Stores the reference only: no flag is set and no rebind is scheduled.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every dirty bit. No view is updated here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
