/*
 * Binds a form-like layout of fifteen id-tagged views: three text inputs, four flex option groups,
 * a list, a switch, a scroll container, a bottom layout and text labels. mapBindings places them
 * with the root in a sixteen-slot array, and the constructor hands them to the base binding in the
 * order its parameters expect. Nothing here observes data or writes to a view. Only the dirty flag
 * moves: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityReportFeedbackBindingImpl extends ActivityReportFeedbackBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a fixed slot from 1 to 15, and the constructor reads the views back by these
     * numbers. Changing a number here without changing the matching cast below puts the wrong
     * view, or a view of the wrong type, into a field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * The initializer runs before the constructor body, so the all-ones start is replaced by 0x1
     * in invalidateAll before any rebind.
     */
    public long mDirtyFlags = -1L;

    public final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.report_scroll_view, 2);
        sViewsWithIds.put(R.id.report_first_options, 3);
        sViewsWithIds.put(R.id.report_second_options, 4);
        sViewsWithIds.put(R.id.report_first_input, 5);
        sViewsWithIds.put(R.id.report_first_text, 6);
        sViewsWithIds.put(R.id.report_third_options, 7);
        sViewsWithIds.put(R.id.report_second_input, 8);
        sViewsWithIds.put(R.id.report_second_text, 9);
        sViewsWithIds.put(R.id.report_fourth_options, 10);
        sViewsWithIds.put(R.id.report_recycler_view, 11);
        sViewsWithIds.put(R.id.report_third_input, 12);
        sViewsWithIds.put(R.id.report_switch, 13);
        sViewsWithIds.put(R.id.report_bottom_layout, 14);
        sViewsWithIds.put(R.id.bottom_text, 15);
    }

    public ActivityReportFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: slot 0 for the root plus the fifteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityReportFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the three EditText arguments come from slots 12, 8 and 5, and the four FlexboxLayout
        // arguments from slots 7, 10, 4 and 3. Same-typed arguments can be swapped without a
        // compile error, so the pairing with the table above must be kept by hand.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[5]
                , (com.google.android.flexbox.FlexboxLayout) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[10]
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.ScrollView) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[13]
                , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[6]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a fully built binding.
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
            // Any non-zero flag means pending. Here that is 0x1 after invalidateAll and 0 after
            // executeBindings.
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that invalidateAll and hasPendingBindings also take.
            mDirtyFlags = 0;
        }
    }
}
