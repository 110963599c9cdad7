/*
 * Binds a layout rooted in a LinearLayout, casting 17 id-mapped views (a TitleView, a
 * SwipeRefreshLayout, two RecyclerViews, ImageViews, LinearLayouts and TextViews) into the
 * ActivityPropCenterBinding superclass. sViewsWithIds fixes the slot each view takes in the array
 * built by mapBindings, and the three-argument constructor passes those slots positionally to the
 * superclass. The view model arrives through setVariable, while executeBindings only clears the
 * dirty flags.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.shop.PropCenterViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

public class ActivityPropCenterBindingImpl extends ActivityPropCenterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.X8, 1);
        sViewsWithIds.put(R.id.N8, 2);
        sViewsWithIds.put(R.id.A8, 3);
        sViewsWithIds.put(R.id.e3, 4);
        sViewsWithIds.put(R.id.Af, 5);
        sViewsWithIds.put(R.id.wf, 6);
        sViewsWithIds.put(R.id.d5, 7);
        sViewsWithIds.put(R.id.kd, 8);
        sViewsWithIds.put(R.id.jd, 9);
        sViewsWithIds.put(R.id.p8, 10);
        sViewsWithIds.put(R.id.e4, 11);
        sViewsWithIds.put(R.id.j7, 12);
        sViewsWithIds.put(R.id.N1, 13);
        sViewsWithIds.put(R.id.Fa, 14);
        sViewsWithIds.put(R.id.Df, 15);
        sViewsWithIds.put(R.id.Qe, 16);
        sViewsWithIds.put(R.id.A, 17);
    }
    /**
     * All bits start set, so the binding reports pending work before the constructor narrows the
     * flags.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ActivityPropCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 18 slots: slot 0 for the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public void setViewModel(PropCenterViewModel ViewModel) {
        // Stores the view model without marking anything dirty, so assigning it triggers no
        // rebind.
        this.mViewModel = ViewModel;
    }

    public ActivityPropCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slot numbers: R.id.A maps to 17 and
        // goes in first as a TextView, and R.id.N8 maps to 2 and becomes the SwipeRefreshLayout.
        // Swapping two TextView indices still compiles but binds the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (ImageView) bindings[4]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TitleView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root, then setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit here; any nonzero value makes the binding pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the lock on this shared by every flag method, so flag changes made on another
        // thread are seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is tracked, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((PropCenterViewModel) variable);
        }
        else {
            // Other ids are rejected so the caller learns the variable is not declared here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view values are set.
            mDirtyFlags = 0;
        }
    }
}
