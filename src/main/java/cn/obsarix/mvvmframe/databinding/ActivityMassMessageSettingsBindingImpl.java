/*
 * Binds a layout of fourteen id'd views, passing them to the parent constructor and keeping the
 * root LinearLayout as rootLayout. It also lets a caller store a view model under variable id 1.
 * Construction runs mapBindings, then setRootTag, then invalidateAll, which leaves mDirtyFlags at
 * 0x2 and requests a rebind. executeBindings only clears the flags, so the stored view model is
 * never read into a view here. onFieldChange reports no change because zero local observable
 * fields are registered.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMassMessageSettingsBindingImpl extends ActivityMassMessageSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot decides which parent parameter receives the view: R.id.L maps to slot 4, and
        // bindings[4] is the first view passed, cast to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.A7, 2);
        sViewsWithIds.put(R.id.mb, 3);
        sViewsWithIds.put(R.id.L, 4);
        sViewsWithIds.put(R.id.l9, 5);
        sViewsWithIds.put(R.id.z7, 6);
        sViewsWithIds.put(R.id.t1, 7);
        sViewsWithIds.put(R.id.Xa, 8);
        sViewsWithIds.put(R.id.da, 9);
        sViewsWithIds.put(R.id.ea, 10);
        sViewsWithIds.put(R.id.ba, 11);
        sViewsWithIds.put(R.id.r9, 12);
        sViewsWithIds.put(R.id.n9, 13);
        sViewsWithIds.put(R.id.Ga, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMassMessageSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at index 0 plus indices 1 through 14 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityMassMessageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. The 0 is the
        // local observable field count, so no observable is ever registered.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's plain tag, and clearing it leaves the root with
        // no plain tag.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so DataBindingUtil.getBinding can find it
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; requestRebind then
                // schedules executeBindings.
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
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MassMessageSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the inherited field; mDirtyFlags is not touched and no rebind is requested.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MassMessageSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit without writing to any view, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
