/*
 * Fills FragmentHallBinding from a 7-slot view array built by mapBindings and keeps one
 * pending-rebind flag. The two-argument constructor locates views through sViewsWithIds. The
 * three-argument one casts each slot, keeps slot 0 as rootLayout and calls invalidateAll.
 * setVariable stores a HallViewModel for id 1 only, and executeBindings just clears the flag.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.HallViewModel;

public class FragmentHallBindingImpl extends FragmentHallBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view, 1);
        sViewsWithIds.put(R.id.hall_tab_layout, 2);
        sViewsWithIds.put(R.id.hall_image_view, 3);
        sViewsWithIds.put(R.id.hall_list_view, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.hall_grid_view, 6);
    }

    /**
     * Holds slot 0, the root of the inflated layout, which has no entry in sViewsWithIds.
     */
    public final android.widget.LinearLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false, and for id 1 a value that is not a
        // HallViewModel throws ClassCastException at the cast.
        switch(variableId) {
            // variable id 1 is the view model
            case 1 :
                setViewModel((cn.obsarix.mvvmframe.viewmodels.HallViewModel)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HallViewModel viewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    public  FragmentHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers slot 0 and the six mapped ids, the largest of which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    public  FragmentHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // statusBarPlaceholder comes from slot 1 (placeholder_view) and listView from slot 4,
        // while gridView gets slot 6, so swapping those two indexes would swap the two
        // RecyclerView fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is all that a rebind does here; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
