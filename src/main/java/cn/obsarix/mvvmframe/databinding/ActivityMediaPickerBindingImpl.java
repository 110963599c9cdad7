/*
 * Maps a nine-slot view tree onto ActivityMediaPickerBinding. Eight id'd views fill slots 1 to 8
 * and go to the parent constructor in its parameter order, while the root LinearLayout in slot 0
 * is kept as rootLayout. It stores no variables and registers no observable fields, so its only
 * state is mDirtyFlags. invalidateAll sets those flags nonzero during construction, and
 * executeBindings clears them.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMediaPickerBindingImpl extends ActivityMediaPickerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots are reordered on the way to the parent: R.id.O7 maps to slot 7, and bindings[7]
        // becomes recyclerView, the third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x1, 1);
        sViewsWithIds.put(R.id.J3, 2);
        sViewsWithIds.put(R.id.f9, 3);
        sViewsWithIds.put(R.id.h9, 4);
        sViewsWithIds.put(R.id.ka, 5);
        sViewsWithIds.put(R.id.Db, 6);
        sViewsWithIds.put(R.id.O7, 7);
        sViewsWithIds.put(R.id.Wa, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMediaPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight mapped ids; a smaller count would make mapBindings
        // write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityMediaPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already consumed the root's plain tag, so it is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before this constructor body, so this 0x1 replaces the
                // initial all-ones value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this class declares no variables.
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
            // Clears the flags only; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
