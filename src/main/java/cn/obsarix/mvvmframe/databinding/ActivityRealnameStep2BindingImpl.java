/*
 * Connects a data-binding layout's views to typed fields. At construction it resolves the root and
 * ten id-tagged views into an eleven-slot array, then passes them to the base binding in the order
 * its constructor expects. After that only the dirty flag changes: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityRealnameStep2BindingImpl extends ActivityRealnameStep2Binding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root layout,
     * so these entries use slots 1 to 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set. The field initializer runs before the constructor body, so the
     * constructor's invalidateAll narrows this to 1 before any rebind.
     */
    public long mDirtyFlags = -1L;

    public final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.realname_step_indicator, 2);
        sViewsWithIds.put(R.id.realname_first_input, 3);
        sViewsWithIds.put(R.id.realname_second_input, 4);
        sViewsWithIds.put(R.id.realname_third_input, 5);
        sViewsWithIds.put(R.id.realname_first_image, 6);
        sViewsWithIds.put(R.id.realname_first_text, 7);
        sViewsWithIds.put(R.id.realname_second_image, 8);
        sViewsWithIds.put(R.id.realname_second_text, 9);
        sViewsWithIds.put(R.id.bottom_text, 10);
    }

    public ActivityRealnameStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 11 is the root plus the ten entries in sViewsWithIds. A smaller count
        // would leave no slot for the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityRealnameStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the base constructor's parameters, not by slot number. The
        // three ClearableEditText arguments come from slots 3, 5 and 4 and share a type, so
        // reordering them still compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (cn.obsarix.mvvmframe.widgets.ClearableEditText) bindings[3]
                , (cn.obsarix.mvvmframe.widgets.ClearableEditText) bindings[5]
                , (cn.obsarix.mvvmframe.widgets.ClearableEditText) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (cn.obsarix.mvvmframe.widgets.StepIndicatorView) bindings[2]
                , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view, so the data-binding library can look it up from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this class sets. Any non-zero value counts as pending.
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
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll and hasPendingBindings, so this clear cannot
            // interleave with a concurrent set. hasPendingBindings returns false from here until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
