/*
 * Binds a shop screen layout rooted in a LinearLayout, casting 26 id-mapped views (a TitleView, a
 * SmartRefreshLayout, three RecyclerViews, an AdSlotView, and many TextViews, ImageViews and
 * LinearLayouts) into the ActivityMyShopBinding superclass. mapBindings fills an array using the
 * slot numbers in sViewsWithIds, and the three-argument constructor hands those slots to the
 * superclass in its parameter order. setVariable routes the view model into mViewModel, while the
 * dirty-flag methods only record whether a rebind is pending, since executeBindings writes no view
 * values.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.shop.MyShopViewModel;
import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityMyShopBindingImpl extends ActivityMyShopBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.x7, 2);
        sViewsWithIds.put(R.id.w4, 3);
        sViewsWithIds.put(R.id.f2, 4);
        sViewsWithIds.put(R.id.Wb, 5);
        sViewsWithIds.put(R.id.x4, 6);
        sViewsWithIds.put(R.id.m6, 7);
        sViewsWithIds.put(R.id.w3, 8);
        sViewsWithIds.put(R.id.Qg, 9);
        sViewsWithIds.put(R.id.Sc, 10);
        sViewsWithIds.put(R.id.C, 11);
        sViewsWithIds.put(R.id.c5, 12);
        sViewsWithIds.put(R.id.bd, 13);
        sViewsWithIds.put(R.id.E4, 14);
        sViewsWithIds.put(R.id.gc, 15);
        sViewsWithIds.put(R.id.g5, 16);
        sViewsWithIds.put(R.id.pd, 17);
        sViewsWithIds.put(R.id.w, 18);
        sViewsWithIds.put(R.id.s, 19);
        sViewsWithIds.put(R.id.Z4, 20);
        sViewsWithIds.put(R.id.a5, 21);
        sViewsWithIds.put(R.id.g8, 22);
        sViewsWithIds.put(R.id.yj, 23);
        sViewsWithIds.put(R.id.P5, 24);
        sViewsWithIds.put(R.id.s8, 25);
        sViewsWithIds.put(R.id.h8, 26);
    }
    /**
     * Starts at -1 so every bit is set and hasPendingBindings is true until executeBindings clears
     * it.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ActivityMyShopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 27 slots: slot 0 for the root plus the 26 ids mapped above. Adding an id at
        // index 27 would need this count raised to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Only stores the reference; no dirty bit is set and requestRebind is not called, so assigning
     * a view model schedules no rebind on its own.
     */
    public void setViewModel(MyShopViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public ActivityMyShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the superclass constructor's parameter order, not
        // slot order; for example R.id.X8 maps to 1, and bindings[1] is passed as the TitleView.
        // Many parameters share the TextView and LinearLayout types, so two swapped indices still
        // compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[7]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[25]
            , (TitleView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (AdSlotView) bindings[23]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit here is 0x2; any nonzero value makes hasPendingBindings
                // return true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock on this with invalidateAll and executeBindings, so a flag change made on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable is tracked and no
        // change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((MyShopViewModel) variable);
        }
        else {
            // Any other id is refused, which tells the caller this layout does not declare that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets all flags; nothing is pushed to the views, so a rebind only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
