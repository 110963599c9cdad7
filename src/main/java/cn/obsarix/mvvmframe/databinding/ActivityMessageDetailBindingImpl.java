/*
 * Maps an eight-slot view tree onto ActivityMessageDetailBinding. A TitleView and six TextViews
 * from slots 1 to 7 go to the parent constructor, slot 0 becomes rootLayout, and a view model may
 * be stored under variable id 1. The constructor ends with invalidateAll, which sets mDirtyFlags
 * to 0x2 and requests a rebind. executeBindings then clears the flags without reading the view
 * model or writing any view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot decides the parent parameter: R.id.wb in slot 2 is the sixth view argument, and
        // R.id.ja in slot 7 is the fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.wb, 2);
        sViewsWithIds.put(R.id.k9, 3);
        sViewsWithIds.put(R.id.Ea, 4);
        sViewsWithIds.put(R.id.x9, 5);
        sViewsWithIds.put(R.id.Fb, 6);
        sViewsWithIds.put(R.id.ja, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last in the constructor, so the dirty value it sets overrides the all-ones
        // initial field value.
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
                // Checked under the same lock that invalidateAll and executeBindings use, so the
                // read sees their latest write to this long.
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
            // The cast throws ClassCastException for a different type; null is passed through and
            // stored.
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the inherited field; mDirtyFlags is unchanged.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MessageDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the parent, no observable is registered that could
        // report a change, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags only; neither the view model nor any view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
