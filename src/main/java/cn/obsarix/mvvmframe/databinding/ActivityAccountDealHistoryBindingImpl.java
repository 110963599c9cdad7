/*
 * Builds the concrete binding for that layout. A static table maps three view ids to array slots,
 * mapBindings fills the slots from the inflated tree, and the constructor passes slots 1 to 3 to
 * the base class. The dirty-flag methods follow the data binding contract, but executeBindings
 * only clears the flags, so no view property is set from the view model.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityAccountDealHistoryBindingImpl extends ActivityAccountDealHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root view, so the id-mapped views use slots 1 to 3, and
        // mapBindings is told 4 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.x7, 2);
        sViewsWithIds.put(R.id.v8, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAccountDealHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAccountDealHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange has nothing to report. Slot
        // order differs from argument order: the TitleView is slot 1 but the last argument.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones because its initializer runs once super() returns;
        // invalidateAll then narrows it to 0x2, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. An object of another type fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.AccountDealHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.AccountDealHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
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
