/*
 * Binds the message screen layout to FragmentMessageBinding through a 7-slot view array that
 * mapBindings builds from sViewsWithIds. The three-argument constructor casts six slots into the
 * superclass fields, keeps slot 0 as rootLayout and calls invalidateAll, which leaves mDirtyFlags
 * nonzero until executeBindings clears it. setVariable stores a MessageViewModel for id 1 only and
 * does not trigger a rebind.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view, 1);
        sViewsWithIds.put(R.id.message_subtitle_text, 2);
        sViewsWithIds.put(R.id.message_header_layout, 3);
        sViewsWithIds.put(R.id.message_title_text, 4);
        sViewsWithIds.put(R.id.message_tab_layout, 5);
        sViewsWithIds.put(R.id.message_view_pager, 6);
    }

    /**
     * Holds slot 0, the root view, which mapBindings places first and which has no entry in
     * sViewsWithIds.
     */
    public final android.widget.LinearLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 1, a value of another type throws ClassCastException; any other id returns false
        // and changes nothing.
        switch(variableId) {
            // variable id 1 is the view model
            case 1 :
                setViewModel((cn.obsarix.mvvmframe.viewmodels.MessageViewModel)variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MessageViewModel viewModel) {
        // Assigning here neither sets a dirty bit nor calls requestRebind.
        this.mViewModel = viewModel;
    }

    public  FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is one slot for the root plus the ids mapped to 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    /**
     * titleView takes slot 4 (message_title_text) and subtitleView takes slot 2
     * (message_subtitle_text); tabLayout and viewPager take slots 5 and 6.
     */
    public  FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. headerLayout comes from slot 3 and statusBarPlaceholder from
        // slot 1, the placeholder_view id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the 0x2L written here replaces the initial
        // all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void executeBindings() {
        synchronized(this) {
            // The reset writes no view, so a rebind only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
