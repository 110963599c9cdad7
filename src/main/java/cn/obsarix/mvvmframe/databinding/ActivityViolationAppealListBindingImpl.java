/*
 * Resolves eight views by id into slots 1 to 8 of a bindings array, with the root LinearLayout in
 * slot 0, and passes them to ActivityViolationAppealListBinding's constructor. setVariable hands
 * id 1 to setViewModel and refuses the rest; setViewModel only keeps the reference. Rebinding is
 * driven by mDirtyFlags alone, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings checks, each under this instance's lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityViolationAppealListBindingImpl extends ActivityViolationAppealListBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.appeal_second_layout, 2);
        sViewsWithIds.put(R.id.appeal_third_text, 3);
        sViewsWithIds.put(R.id.appeal_first_layout, 4);
        sViewsWithIds.put(R.id.appeal_first_text, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.appeal_recycler_view, 7);
        sViewsWithIds.put(R.id.appeal_second_text, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityViolationAppealListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityViolationAppealListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order, not slot order. layoutAppealStatus comes from slot 4 and
        // layoutViolationType from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The root takes slot 0, which none of the ids above use.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Empties the root's view tag, and setRootTag then links this binding to root so the
        // binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any bits already set instead of adding to them.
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
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealListViewModel) variable);
        }
        else {
            // False tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealListViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind.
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
