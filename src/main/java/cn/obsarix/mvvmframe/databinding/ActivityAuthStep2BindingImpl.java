package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityAuthStep2BindingImpl extends ActivityAuthStep2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l, 1);
        sViewsWithIds.put(R.id.q, 2);
        sViewsWithIds.put(R.id.d, 3);
        sViewsWithIds.put(R.id.r, 4);
        sViewsWithIds.put(R.id.b, 5);
        sViewsWithIds.put(R.id.s, 6);
        sViewsWithIds.put(R.id.e, 7);
        sViewsWithIds.put(R.id.t, 8);
        sViewsWithIds.put(R.id.c, 9);
        sViewsWithIds.put(R.id.u, 10);
        sViewsWithIds.put(R.id.f, 11);
        sViewsWithIds.put(R.id.v, 12);
        sViewsWithIds.put(R.id.a, 13);
        sViewsWithIds.put(R.id.p, 14);
        sViewsWithIds.put(R.id.w, 15);
        sViewsWithIds.put(R.id.g, 16);
        sViewsWithIds.put(R.id.h, 17);
        sViewsWithIds.put(R.id.j, 18);
        sViewsWithIds.put(R.id.i, 19);
        sViewsWithIds.put(R.id.k, 20);
        sViewsWithIds.put(R.id.y, 21);
        sViewsWithIds.put(R.id.z, 22);
        sViewsWithIds.put(R.id.x, 23);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAuthStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityAuthStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (cn.obsarix.mvvmframe.widgets.RadioGroupView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
