/*
 * Binds the shop entry screen's layout, whose only mapped view is its root FrameLayout, and holds
 * a ShopEntryViewModel given through setVariable or setViewModel. The constructor collects the
 * views, tags the root and marks the binding dirty. executeBindings later clears those flags
 * without writing to any view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

public class ActivityShopEntryBindingImpl extends ActivityShopEntryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout rootLayout;

    public ActivityShopEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array. Slot 0 is the root, and with no includes and no id
        // table there is nothing else to find.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ActivityShopEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones value from the dirtyFlags
        // initializer with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 1 is accepted. The value is cast to ShopEntryViewModel, so another type throws
        // ClassCastException. Any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ShopEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.ShopEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
