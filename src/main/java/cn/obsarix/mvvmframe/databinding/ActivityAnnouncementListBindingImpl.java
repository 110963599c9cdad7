/*
 * Concrete binding for that layout. Three ids map to slots 1 to 3, mapBindings fills those slots
 * from the inflated tree, and the constructor casts them into the base class. The dirty flags
 * follow the data binding contract, but executeBindings only resets them, so no view is updated
 * from the view model.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityAnnouncementListBindingImpl extends ActivityAnnouncementListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers match the deal-history binding's, but slot 3 is found by id H7 there v8
        // is used; slot 0 is the root, hence the 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.x7, 2);
        sViewsWithIds.put(R.id.H7, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAnnouncementListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAnnouncementListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange always returns false. The TitleView is
        // slot 1 yet the last argument, because argument order follows the base constructor and
        // not the slots.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags; invalidateAll narrows it
        // to 0x2 and requests the first rebind.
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
        // Only id 1 stores anything; a value of another type throws ClassCastException at the
        // cast, and unknown ids return false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.AnnouncementListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only, with no dirty bit and no rebind request.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.AnnouncementListViewModel ViewModel) {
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
