/*
 * Binds a layout rooted in a LinearLayout, casting 21 id-mapped views (a TitleView, a
 * StepIndicatorView, two ImageViews, a LinearLayout and many TextViews) into the
 * ActivityPublishStepFiveBinding superclass. mapBindings fills a 22-slot array from sViewsWithIds,
 * and the three-argument constructor hands the slots over in superclass parameter order. This
 * class has no view-model setter, and its dirty-flag methods only record whether a rebind is
 * pending.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.widgets.StepIndicatorView;
import cn.obsarix.mvvmframe.widgets.TitleView;

public class ActivityPublishStepFiveBindingImpl extends ActivityPublishStepFiveBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.J8, 2);
        sViewsWithIds.put(R.id.ac, 3);
        sViewsWithIds.put(R.id.ai, 4);
        sViewsWithIds.put(R.id.Zh, 5);
        sViewsWithIds.put(R.id.Bi, 6);
        sViewsWithIds.put(R.id.Jh, 7);
        sViewsWithIds.put(R.id.qd, 8);
        sViewsWithIds.put(R.id.Kg, 9);
        sViewsWithIds.put(R.id.Jg, 10);
        sViewsWithIds.put(R.id.ni, 11);
        sViewsWithIds.put(R.id.G4, 12);
        sViewsWithIds.put(R.id.n2, 13);
        sViewsWithIds.put(R.id.fc, 14);
        sViewsWithIds.put(R.id.hc, 15);
        sViewsWithIds.put(R.id.B, 16);
        sViewsWithIds.put(R.id.M1, 17);
        sViewsWithIds.put(R.id.Da, 18);
        sViewsWithIds.put(R.id.Cf, 19);
        sViewsWithIds.put(R.id.bf, 20);
        sViewsWithIds.put(R.id.Ih, 21);
    }
    /**
     * Starts at -1 so every bit is set and the binding counts as pending until executeBindings
     * runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ActivityPublishStepFiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 22 slots: slot 0 for the root plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityPublishStepFiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: R.id.B maps to 16 and goes in first as a
        // TextView, R.id.J8 maps to 2 and becomes the StepIndicatorView, and R.id.X8 maps to 1 and
        // becomes the TitleView. The long run of TextViews means a swapped index still compiles
        // but binds the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (ImageView) bindings[13]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[12]
            , (StepIndicatorView) bindings[2]
            , (TitleView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag left for mapBindings, then setRootTag records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variable in this class the invalidate-all bit is 0x1; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any variable id and keeps nothing, since this class has no variable
        // field.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
