/*
 * Wires the home screen layout into FragmentHomeBinding from a 9-slot view array and records
 * whether a rebind is pending. The array comes from mapBindings with sViewsWithIds. The
 * three-argument constructor casts slots 1 to 8 into the superclass fields, keeps slot 0 as
 * rootLayout and calls invalidateAll. No variable is bound here: setVariable stores nothing, and
 * executeBindings only clears the flag.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_top_view, 1);
        sViewsWithIds.put(R.id.home_top_layout, 2);
        sViewsWithIds.put(R.id.placeholder_view, 3);
        sViewsWithIds.put(R.id.home_bar_layout, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.home_recycler_view, 6);
        sViewsWithIds.put(R.id.home_ad_slot_view, 7);
        sViewsWithIds.put(R.id.home_bottom_layout, 8);
    }

    public final android.widget.FrameLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, including ids that this layout never declares, and keeps no
        // value.
        boolean variableSet = true;

        return variableSet;
    }

    public  FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is slot 0 for the root plus the eight mapped ids, 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
            sIncludes, sViewsWithIds));
    }
    public  FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters: the first is slot 1 (home_top_view), and the
        // AdSlotView from slot 7 is passed last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the 0x1L written here replaces the all-ones start
        // value of mDirtyFlags.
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
