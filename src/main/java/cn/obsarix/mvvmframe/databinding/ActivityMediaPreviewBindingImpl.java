/*
 * Maps a six-slot view tree: five id'd views fill slots 1 to 5 and go to the parent constructor,
 * while slot 0, a FrameLayout root, is kept as rootLayout. The constructor then tags the root and
 * marks the binding dirty. executeBindings clears that state without writing to any view, and
 * setVariable and onFieldChange keep no data.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMediaPreviewBindingImpl extends ActivityMediaPreviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R.id.Qj maps to slot 1, which the constructor passes last as the ViewPager2; R.id.x1
        // maps to slot 3, which is passed first as the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Qj, 1);
        sViewsWithIds.put(R.id.b9, 2);
        sViewsWithIds.put(R.id.x1, 3);
        sViewsWithIds.put(R.id.wb, 4);
        sViewsWithIds.put(R.id.Sa, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 0 for the root and 1 to 5 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // The root here is a FrameLayout, and this cast must match the layout's root element or it
        // throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that invalidateAll and executeBindings use for
            // their writes to this long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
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
