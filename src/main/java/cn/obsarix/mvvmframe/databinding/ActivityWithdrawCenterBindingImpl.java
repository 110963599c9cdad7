/*
 * Resolves eighteen views by id into slots 1 to 18 and passes them to the base constructor, with
 * the root LinearLayout in slot 0. Most are TextViews; the rest are an EditText, an ImageView, a
 * LinearLayout, a RecyclerView, a TitleView and an AdSlotView. No variables are held: setVariable
 * returns true without storing anything, and onFieldChange reports no change. The only binding
 * state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears to 0, each
 * under this instance's lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityWithdrawCenterBindingImpl extends ActivityWithdrawCenterBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are the slot indexes the constructor casts from. A new view needs an entry
        // here, a matching cast there and a larger slot count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.withdraw_first_text, 2);
        sViewsWithIds.put(R.id.withdraw_second_text, 3);
        sViewsWithIds.put(R.id.withdraw_third_text, 4);
        sViewsWithIds.put(R.id.withdraw_recycler_view, 5);
        sViewsWithIds.put(R.id.withdraw_edit, 6);
        sViewsWithIds.put(R.id.withdraw_ad_slot_view, 7);
        sViewsWithIds.put(R.id.withdraw_image, 8);
        sViewsWithIds.put(R.id.withdraw_fourth_text, 9);
        sViewsWithIds.put(R.id.withdraw_fifth_text, 10);
        sViewsWithIds.put(R.id.withdraw_sixth_text, 11);
        sViewsWithIds.put(R.id.withdraw_seventh_text, 12);
        sViewsWithIds.put(R.id.withdraw_layout, 13);
        sViewsWithIds.put(R.id.withdraw_eighth_text, 14);
        sViewsWithIds.put(R.id.withdraw_ninth_text, 15);
        sViewsWithIds.put(R.id.withdraw_tenth_text, 16);
        sViewsWithIds.put(R.id.withdraw_eleventh_text, 17);
        sViewsWithIds.put(R.id.bottom_text, 18);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityWithdrawCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root plus the 18 ids above. The count must stay one more than the highest
        // slot number, or reading bindings[18] goes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityWithdrawCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the EditText
        // from slot 6 comes first and the AdSlotView from slot 7 comes last. Every slot from 1 to
        // 18 is used once.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id without storing the value.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit and updates no view, so hasPendingBindings turns false right after
            // this.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
