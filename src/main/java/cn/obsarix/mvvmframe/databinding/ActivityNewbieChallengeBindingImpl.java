/*
 * Binds a layout rooted in a FrameLayout, casting 20 id-mapped views (ImageViews, LinearLayouts, a
 * RecyclerView, many TextViews and two plain Views) into the ActivityNewbieChallengeBinding
 * superclass. sViewsWithIds decides which slot of the mapBindings array each view lands in, and
 * the three-argument constructor passes those slots positionally to the superclass. A view model
 * can be attached through setVariable, but executeBindings only clears the dirty flags.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.NewbieChallengeViewModel;

public class ActivityNewbieChallengeBindingImpl extends ActivityNewbieChallengeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.jj, 1);
        sViewsWithIds.put(R.id.q1, 2);
        sViewsWithIds.put(R.id.d4, 3);
        sViewsWithIds.put(R.id.pa, 4);
        sViewsWithIds.put(R.id.na, 5);
        sViewsWithIds.put(R.id.fb, 6);
        sViewsWithIds.put(R.id.z9, 7);
        sViewsWithIds.put(R.id.A9, 8);
        sViewsWithIds.put(R.id.h4, 9);
        sViewsWithIds.put(R.id.Oa, 10);
        sViewsWithIds.put(R.id.Q1, 11);
        sViewsWithIds.put(R.id.g4, 12);
        sViewsWithIds.put(R.id.Ma, 13);
        sViewsWithIds.put(R.id.Na, 14);
        sViewsWithIds.put(R.id.ij, 15);
        sViewsWithIds.put(R.id.V9, 16);
        sViewsWithIds.put(R.id.Ka, 17);
        sViewsWithIds.put(R.id.a8, 18);
        sViewsWithIds.put(R.id.A1, 19);
        sViewsWithIds.put(R.id.E9, 20);
    }
    /**
     * Begins with all bits set so the binding counts as pending before construction finishes.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public ActivityNewbieChallengeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 21 slots: slot 0 for the FrameLayout root plus the 20 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public void setViewModel(NewbieChallengeViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or calling requestRebind, so no rebind
        // follows.
        this.mViewModel = ViewModel;
    }

    public ActivityNewbieChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order; for example R.id.jj maps to 1 and
        // becomes the last argument, a plain View, while R.id.ij maps to 15 and becomes the one
        // before it. Same-typed neighbours, such as the run of TextViews, still compile if their
        // indices are swapped, so a swap binds the wrong views without any error.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[19]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (View) bindings[15]
            , (View) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root tag left for mapBindings, then setRootTag records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit in this class; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like the other flag methods, so a flag change from another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the superclass was given a local field count
        // of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((NewbieChallengeViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout lacks the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state only; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
