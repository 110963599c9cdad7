/*
 * Maps a 38-slot view tree onto ActivityMonthMatchBinding. 37 id'd views fill slots 1 to 37 and
 * are passed to the parent constructor in its own parameter order, and slot 0, a FrameLayout,
 * becomes rootLayout. The views include two ImageViews, six LinearLayouts, five plain Views, four
 * ExpandContentRecyclerViews, a ScrollView and nineteen TextViews. A view model can be stored
 * under variable id 1, but executeBindings only clears mDirtyFlags, so the stored model is never
 * read. Construction ends with setRootTag and invalidateAll, which leave the flags at 0x2.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityMonthMatchBindingImpl extends ActivityMonthMatchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a distinct slot from 1 to 37. For example, R.id.k2 maps to slot 3, and
        // bindings[3] is the first view argument, cast to ImageView; R.id.E8 in slot 1 becomes the
        // ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.E8, 1);
        sViewsWithIds.put(R.id.I8, 2);
        sViewsWithIds.put(R.id.k2, 3);
        sViewsWithIds.put(R.id.le, 4);
        sViewsWithIds.put(R.id.Lc, 5);
        sViewsWithIds.put(R.id.Mc, 6);
        sViewsWithIds.put(R.id.c6, 7);
        sViewsWithIds.put(R.id.h4, 8);
        sViewsWithIds.put(R.id.Oa, 9);
        sViewsWithIds.put(R.id.Q1, 10);
        sViewsWithIds.put(R.id.wg, 11);
        sViewsWithIds.put(R.id.mf, 12);
        sViewsWithIds.put(R.id.s7, 13);
        sViewsWithIds.put(R.id.lf, 14);
        sViewsWithIds.put(R.id.nf, 15);
        sViewsWithIds.put(R.id.pf, 16);
        sViewsWithIds.put(R.id.t7, 17);
        sViewsWithIds.put(R.id.of, 18);
        sViewsWithIds.put(R.id.qf, 19);
        sViewsWithIds.put(R.id.gf, 20);
        sViewsWithIds.put(R.id.r7, 21);
        sViewsWithIds.put(R.id.ff, 22);
        sViewsWithIds.put(R.id.hf, 23);
        sViewsWithIds.put(R.id.Nh, 24);
        sViewsWithIds.put(R.id.Sh, 25);
        sViewsWithIds.put(R.id.Rh, 26);
        sViewsWithIds.put(R.id.T8, 27);
        sViewsWithIds.put(R.id.A4, 28);
        sViewsWithIds.put(R.id.B8, 29);
        sViewsWithIds.put(R.id.P4, 30);
        sViewsWithIds.put(R.id.pc, 31);
        sViewsWithIds.put(R.id.d8, 32);
        sViewsWithIds.put(R.id.s5, 33);
        sViewsWithIds.put(R.id.t8, 34);
        sViewsWithIds.put(R.id.p5, 35);
        sViewsWithIds.put(R.id.k8, 36);
        sViewsWithIds.put(R.id.Md, 37);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityMonthMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the 37 mapped ids plus the root slot; the count must exceed the largest index, 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActivityMonthMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 37 is passed exactly once. Adding a view therefore needs a new map
        // entry, a larger count and a new argument in the matching parent position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[32]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[36]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[34]
            , (cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView) bindings[29]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 holds the root view that mapBindings started from, and its cast to FrameLayout
        // must match the layout's root element.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag was read during mapping and is cleared here.
        this.rootLayout.setTag(null);
        // Associates this binding with the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and requestRebind schedules executeBindings
                // to consume it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so this read sees
        // their latest value.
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
            setViewModel((cn.obsarix.mvvmframe.viewmodels.MonthMatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the inherited field only; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable cn.obsarix.mvvmframe.viewmodels.MonthMatchViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there is no registered observable to report on, so this
        // always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets every bit without reading the view model or touching any of the 38 mapped views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
