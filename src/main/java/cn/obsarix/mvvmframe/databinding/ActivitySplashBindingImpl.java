/*
 * Binds the splash layout: a FrameLayout root holding a PlayerView, two LinearLayouts and four
 * TextViews, plus a SplashViewModel reference. A static table gives each view id an array slot.
 * The constructor passes the slots to ActivitySplashBinding in that class's parameter order, then
 * tags the root and marks the binding dirty. setVariable with id 1 stores the view model, and
 * executeBindings only clears the dirty flags.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 7 index the array built by mapBindings. Slot 0 is the root
        // FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.tv_countdown, 3);
        sViewsWithIds.put(R.id.tv_skip, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_sub_title, 7);
    }
    // views
    public final android.widget.FrameLayout rootLayout;

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches ActivitySplashBinding's constructor. Slot 2 (layout_top) becomes
        // topLayout, 5 (layout_bottom) bottomLayout, 1 (videoView) playerView, 4 (tv_skip)
        // skipText, 3 (tv_countdown) countdownText, 6 (tv_title) titleText and 7 (tv_sub_title)
        // subtitleText. Swapping two TextView slots would compile but bind the wrong label.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapBindings has stored the root in slot 0.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that the binding can be retrieved from it.
        setRootTag(root);
        // Runs last so the rebind request sees every field set. It replaces the all-ones initial
        // dirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 under the lock. requestRebind then runs outside the lock.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, with a cast that throws ClassCastException for a
        // non-SplashViewModel. A null value is stored as is. Other ids return false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.SplashViewModel ViewModel) {
        // Fills the viewModel field of ActivitySplashBinding. No flag is set and no rebind is
        // requested.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets all dirty bits. The views and the PlayerView are left untouched.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
