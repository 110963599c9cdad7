/*
 * Maps the profile layout's 28 id-tagged views into FragmentMineBinding through a 29-slot array
 * from mapBindings and sViewsWithIds. The three-argument constructor casts every slot from 1 to 28
 * into the superclass fields in the superclass's parameter order rather than slot order, keeps
 * slot 0 as rootLayout and calls invalidateAll. setVariable stores nothing for any id, and
 * executeBindings only clears mDirtyFlags, so the binding serves as a set of typed view
 * references.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each of the 28 ids gets its own slot from 1 to 28, and slot 0 stays reserved for the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_top_image, 1);
        sViewsWithIds.put(R.id.mine_profile_layout, 2);
        sViewsWithIds.put(R.id.mine_avatar_image, 3);
        sViewsWithIds.put(R.id.mine_badge_image, 4);
        sViewsWithIds.put(R.id.mine_name_text, 5);
        sViewsWithIds.put(R.id.mine_first_info_text, 6);
        sViewsWithIds.put(R.id.mine_second_info_text, 7);
        sViewsWithIds.put(R.id.mine_third_info_text, 8);
        sViewsWithIds.put(R.id.mine_fourth_info_text, 9);
        sViewsWithIds.put(R.id.mine_fifth_info_text, 10);
        sViewsWithIds.put(R.id.mine_sixth_info_text, 11);
        sViewsWithIds.put(R.id.mine_first_entry_layout, 12);
        sViewsWithIds.put(R.id.mine_first_entry_text, 13);
        sViewsWithIds.put(R.id.mine_first_entry_view, 14);
        sViewsWithIds.put(R.id.mine_second_entry_layout, 15);
        sViewsWithIds.put(R.id.mine_second_entry_text, 16);
        sViewsWithIds.put(R.id.mine_third_entry_layout, 17);
        sViewsWithIds.put(R.id.mine_third_entry_text, 18);
        sViewsWithIds.put(R.id.mine_fourth_entry_layout, 19);
        sViewsWithIds.put(R.id.mine_fourth_entry_text, 20);
        sViewsWithIds.put(R.id.mine_fifth_entry_layout, 21);
        sViewsWithIds.put(R.id.mine_fifth_entry_text, 22);
        sViewsWithIds.put(R.id.mine_sixth_entry_layout, 23);
        sViewsWithIds.put(R.id.mine_seventh_entry_layout, 24);
        sViewsWithIds.put(R.id.mine_banner, 25);
        sViewsWithIds.put(R.id.mine_first_ad_slot_view, 26);
        sViewsWithIds.put(R.id.mine_recycler_view, 27);
        sViewsWithIds.put(R.id.mine_second_ad_slot_view, 28);
    }

    public final android.widget.LinearLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id but keeps no value.
        boolean variableSet = true;

        return variableSet;
    }

    public  FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 is the largest slot, 28, plus one for zero-based indexing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29,
            sIncludes, sViewsWithIds));
    }
    public  FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the Banner in slot 25 (mine_banner) and the last is the plain View
        // in slot 14 (mine_first_entry_view). The TextViews are also out of slot order; for
        // example, slot 13 is passed before slot 9. A mapped view of a different type makes its
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[26]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[28]
            , (android.view.View) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the view array and the root tag are in place before a rebind is
        // requested; it also overwrites the all-ones start value of mDirtyFlags.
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
            // No view is written, so a rebind only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
