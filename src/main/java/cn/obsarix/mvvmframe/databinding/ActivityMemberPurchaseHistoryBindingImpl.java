/*
 * Maps a five-slot view tree onto ActivityMemberPurchaseHistoryBinding and lets a caller store a
 * view model under variable id 1. Slot 0 becomes rootLayout, and slots 1 to 4 go to the parent in
 * its parameter order. The root is then tagged and the binding is marked dirty with 0x2.
 * executeBindings only resets mDirtyFlags, and setViewModel only writes the inherited field, so
 * neither affects the other.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMemberPurchaseHistoryBindingImpl extends ActivityMemberPurchaseHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R.id.e5 maps to slot 4, which is passed first as the content LinearLayout; R.id.X8 maps
        // to slot 1, which is passed last as the TitleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.x7, 2);
        sViewsWithIds.put(R.id.v8, 3);
        sViewsWithIds.put(R.id.e5, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMemberPurchaseHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityMemberPurchaseHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // 1 is the view model's variable id
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MemberPurchaseHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the inherited field only. Null clears it, and no dirty bit or rebind follows.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MemberPurchaseHistoryViewModel ViewModel) {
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
