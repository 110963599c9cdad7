/*
 * Concrete binding for the orders screen. It maps seven id-matched views into eight slots and
 * passes them to the base constructor in the base class's parameter order. Its only state is one
 * dirty flag, set by invalidateAll and cleared by executeBindings. The layout has no binding
 * expressions, so setting the view model changes no view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyOrdersBindingImpl extends ActivityMyOrdersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7, and with the root in slot 0 this gives the 8 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.X8, 1);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.S8, 2);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.x7, 3);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.S7, 4);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.H, 5);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.wj, 6);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.hj, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public ActivityMyOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. For example, vMyOrdersBottomAd takes slot 7 and
        // adSlotBottom takes slot 6.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[7]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[6]
            );
        // Slot 0 is the root itself; its tag is cleared once the view is stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Only id 1 is accepted. An object that is not a MyOrdersViewModel throws
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel ViewModel) {
        // Stores the reference only; no dirty bit or rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view reads a bound value.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll overwrites the value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
