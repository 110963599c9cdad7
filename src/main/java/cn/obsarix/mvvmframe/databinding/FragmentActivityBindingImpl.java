/*
 * Maps a 35-slot view array, filled from the layout's ids, onto the typed view fields of
 * FragmentActivityBinding and keeps one pending-rebind flag. The two-argument constructor builds
 * the array with mapBindings and sViewsWithIds, then hands it to the three-argument constructor.
 * That constructor casts each slot to its field type, passes the views to the superclass and ends
 * with invalidateAll, so mDirtyFlags stays nonzero until executeBindings clears it.
 * executeBindings writes nothing to the views, and setVariable accepts only id 1, storing the
 * ActivityViewModel without scheduling a rebind.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.ActivityViewModel;

public class FragmentActivityBindingImpl extends FragmentActivityBinding {

    /**
     * There are no included layouts, so mapBindings resolves every slot from sViewsWithIds alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * the mapped slots run from 1 to 34 and each is used exactly once by the constructor below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.activity_scroll_view, 2);
        sViewsWithIds.put(R.id.activity_top_view, 3);
        sViewsWithIds.put(R.id.activity_title_text, 4);
        sViewsWithIds.put(R.id.activity_first_header_text, 5);
        sViewsWithIds.put(R.id.activity_second_header_text, 6);
        sViewsWithIds.put(R.id.activity_third_header_text, 7);
        sViewsWithIds.put(R.id.activity_first_row_text, 8);
        sViewsWithIds.put(R.id.activity_second_row_text, 9);
        sViewsWithIds.put(R.id.activity_third_row_text, 10);
        sViewsWithIds.put(R.id.activity_fourth_row_text, 11);
        sViewsWithIds.put(R.id.activity_entry_layout, 12);
        sViewsWithIds.put(R.id.activity_card_layout, 13);
        sViewsWithIds.put(R.id.activity_card_title_text, 14);
        sViewsWithIds.put(R.id.activity_card_image, 15);
        sViewsWithIds.put(R.id.activity_card_text, 16);
        sViewsWithIds.put(R.id.activity_card_ad_slot_view, 17);
        sViewsWithIds.put(R.id.activity_summary_layout, 18);
        sViewsWithIds.put(R.id.activity_first_summary_text, 19);
        sViewsWithIds.put(R.id.activity_second_summary_text, 20);
        sViewsWithIds.put(R.id.activity_third_summary_text, 21);
        sViewsWithIds.put(R.id.activity_divider_view, 22);
        sViewsWithIds.put(R.id.activity_first_section_layout, 23);
        sViewsWithIds.put(R.id.activity_first_section_list, 24);
        sViewsWithIds.put(R.id.activity_second_section_layout, 25);
        sViewsWithIds.put(R.id.activity_second_section_text, 26);
        sViewsWithIds.put(R.id.activity_second_section_list, 27);
        sViewsWithIds.put(R.id.activity_third_section_layout, 28);
        sViewsWithIds.put(R.id.activity_third_section_list, 29);
        sViewsWithIds.put(R.id.activity_fourth_section_layout, 30);
        sViewsWithIds.put(R.id.activity_fourth_section_list, 31);
        sViewsWithIds.put(R.id.activity_bottom_ad_slot_view, 32);
        sViewsWithIds.put(R.id.activity_bottom_text, 33);
        sViewsWithIds.put(R.id.activity_bottom_container, 34);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here: the superclass is given a local field count of 0, so there is
        // no field whose change could be reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for id 1; any other id leaves the binding untouched and returns false.
        // For id 1, a non-null value of another type fails the cast with ClassCastException, while
        // null is stored as is.
        switch(variableId) {
            // variable id 1 is the view model
            case 1 :
                setViewModel((cn.obsarix.mvvmframe.viewmodels.ActivityViewModel)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ActivityViewModel viewModel) {
        // Only stores the reference: it sets no dirty bit and does not call requestRebind, so the
        // views are not refreshed by this call.
        this.mViewModel = viewModel;
    }

    public  FragmentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 35 is one more than the largest slot in sViewsWithIds (34), which gives zero-based room
        // for slot 0 plus every mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35,
            sIncludes, sViewsWithIds));
    }
    public  FragmentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first FrameLayout
        // is slot 0, the root, and the second is slot 34, activity_bottom_container. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[27]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[31]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[29]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[32]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[17]
            );
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Field initializers run right after the super call and before this line, so the value
        // that invalidateAll writes replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings to report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule a binding pass, which ends in executeBindings.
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
            // No view property is written here, so a rebind only resets the flag and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
