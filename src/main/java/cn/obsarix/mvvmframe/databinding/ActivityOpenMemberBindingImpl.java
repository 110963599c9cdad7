/*
 * Binds a layout rooted in a ScrollView, casting ten id-mapped views into the
 * ActivityOpenMemberBinding fields. mapBindings fills an 11-slot array using the indices in
 * sViewsWithIds, and the three-argument constructor passes those slots to the superclass in its
 * parameter order. setVariable accepts the view model, and the dirty-flag methods record only
 * whether a rebind is pending, since executeBindings writes nothing.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.OpenMemberViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

public class ActivityOpenMemberBindingImpl extends ActivityOpenMemberBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.I2, 1);
        sViewsWithIds.put(R.id.X8, 2);
        sViewsWithIds.put(R.id.Rj, 3);
        sViewsWithIds.put(R.id.Ke, 4);
        sViewsWithIds.put(R.id.G1, 5);
        sViewsWithIds.put(R.id.qa, 6);
        sViewsWithIds.put(R.id.qe, 7);
        sViewsWithIds.put(R.id.a6, 8);
        sViewsWithIds.put(R.id.b6, 9);
        sViewsWithIds.put(R.id.Xg, 10);
    }
    /**
     * Starts with all bits set so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView rootScrollView;

    public ActivityOpenMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 11 slots: slot 0 for the ScrollView root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public void setViewModel(OpenMemberViewModel ViewModel) {
        // Only assigns the superclass field; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    public ActivityOpenMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from sViewsWithIds. For example, R.id.I2 maps to 1 and becomes
        // ivHeaderBg, and R.id.Rj maps to 3 and becomes pager. The cast types must match the
        // views in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TitleView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (ViewPager2) bindings[3]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        // Drops the root tag that mapBindings relied on, then setRootTag records this binding on
        // the root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's invalidate-all bit; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable ever triggers a change here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((OpenMemberViewModel) variable);
        }
        else {
            // Refuses any id other than the view model so the caller can tell the variable is not
            // in this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and ends the pending state without touching the views.
            mDirtyFlags = 0;
        }
    }
}
