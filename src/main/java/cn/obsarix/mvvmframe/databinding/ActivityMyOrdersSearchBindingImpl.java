/*
 * Concrete binding for the order search screen. It maps ten id-matched views into eleven slots and
 * passes them to the base constructor. It keeps one dirty flag, which executeBindings clears. No
 * view is bound to the view model, so setViewModel only stores the reference.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyOrdersSearchBindingImpl extends ActivityMyOrdersSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids fill slots 1 to 10, with the root in slot 0, which gives the 11 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.q1, 1);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.K, 2);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.w1, 3);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Ra, 4);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Z3, 5);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.v1, 6);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.g1, 7);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.x7, 8);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.U7, 9);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.X3, 10);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public ActivityMyOrdersSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityMyOrdersSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: clearIcon gets slot 1, searchInput slot 2, filterIcon
        // slot 3, cancelText slot 4, hotLayout slot 5, backIcon slot 6, tagsLayout slot 7,
        // refreshLayout slot 8, resultsRecyclerView slot 9 and historyLayout slot 10.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings return true until the next
                // executeBindings.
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
        // Id 1 takes a MyOrdersViewModel, and a different type fails the cast. Every other id
        // returns false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll overwrites the value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
