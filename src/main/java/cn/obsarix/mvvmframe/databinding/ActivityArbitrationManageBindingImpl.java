/*
 * Concrete binding for that layout. Five ids map to slots 1 to 5, mapBindings fills a six-slot
 * array from the inflated tree, and the constructor casts each slot into the base class. No field
 * is observed, and executeBindings only resets the dirty flags, so the view model never drives a
 * view property here.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityArbitrationManageBindingImpl extends ActivityArbitrationManageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the five id-mapped views take slots 1 to 5 and mapBindings is
        // given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.S8, 2);
        sViewsWithIds.put(R.id.x7, 3);
        sViewsWithIds.put(R.id.I7, 4);
        sViewsWithIds.put(R.id.H, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityArbitrationManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityArbitrationManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order does not follow slot order: EmptyStateView is slot 5 but comes first, and
        // TitleView is slot 1 but comes last. Zero local fields are registered.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer at this point; invalidateAll sets it to
        // 0x2, so a binding pass is pending until executeBindings clears it.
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
        // True whenever any flag bit is set; there are no child bindings to poll.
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
        // Id 1 is the only accepted variable; another type fails the cast, and other ids return
        // false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ArbitrationManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; nothing is marked dirty and no rebind is requested.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.shop.ArbitrationManageViewModel ViewModel) {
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
