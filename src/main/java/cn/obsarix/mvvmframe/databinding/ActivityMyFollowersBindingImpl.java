/*
 * Concrete binding for the followers screen. It maps nine id-matched views into ten slots, hands
 * them to the base constructor and keeps a dirty flag that executeBindings clears. The layout has
 * no binding expressions, so a bind pass does no view work, and setViewModel only stores the
 * reference.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyFollowersBindingImpl extends ActivityMyFollowersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 9, with slot 0 taken by the root LinearLayout; mapBindings is
        // called with 10 so every slot has a place.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.X8, 1);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Wg, 2);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Vg, 3);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Ug, 4);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Nj, 5);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.x7, 6);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.x8, 7);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.H, 8);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.gj, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public ActivityMyFollowersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityMyFollowersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three TextViews are passed in reverse slot order: countText1 gets slot 4, countText2
        // slot 3 and countText3 slot 2. The title view comes from slot 1 and the ad slot from slot
        // 9.
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.EmptyStateView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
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
        // Variable id 1 is the view model. An object of another type fails the cast with
        // ClassCastException, while null is stored as is. Any other id returns false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MyFollowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MyFollowersViewModel ViewModel) {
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
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
