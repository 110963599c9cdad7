/*
 * Binds a settings screen whose root LinearLayout holds two nested LinearLayouts, which include
 * seven copies of one row layout, each with its own ItemAccountSettingRowBinding. The layout has
 * no variables or expressions of its own, so the work here is keeping the seven row bindings in
 * step with this one. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each fan out to all seven rows. The onSettingRowNChanged handlers turn a change reported by a
 * row into one bit of mDirtyFlags. Each access to mDirtyFlags in these methods happens under
 * synchronized(this).
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMoreSettingsBindingImpl extends ActivityMoreSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in total: slot 0 is the root, slots 1 and 2 are the nested LinearLayouts,
        // slots 3 to 9 receive the included rows, and slots 10 and 11 come from the id lookups
        // below. The count must match the 12 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Includes found inside the view in slot 1 fill slots 3 to 8 in order, so the first of its
        // six row includes lands in slot 3 and the sixth in slot 8. All six share one include tag
        // and one layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"item_account_setting_row", "item_account_setting_row", "item_account_setting_row", "item_account_setting_row", "item_account_setting_row", "item_account_setting_row"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1});
        // The view in slot 2 holds a single row include, which is stored in slot 9.
        sIncludes.setIncludes(2, 
            new String[] {"item_account_setting_row"},
            new int[] {9},
            new int[] {cn.obsarix.mvvmframe.R.layout.q1});
        // These views are found by id rather than by a binding tag; each key is a view id and each
        // value is the slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Y8, 10);
        sViewsWithIds.put(cn.obsarix.mvvmframe.R.id.Lj, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    /**
     * Inflation entry point: mapBindings walks root and returns the 12-slot array that the second
     * constructor unpacks.
     */
    public ActivityMoreSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityMoreSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7 gives one observable slot per row binding, indexed 0 to 6 by
        // onFieldChange. The rows are passed in slot order 9, 7, 8, 3, 6, 4, 5, which is fixed by
        // the base constructor's parameter order and not by the layout. All seven share a type, so
        // a reordering here would compile and quietly swap rows. Slot 10 is cast to TitleView and
        // slot 11 to a plain View.
        super(bindingComponent, root, 7
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[9]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[7]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[8]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[3]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[6]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[4]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[5]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only marked this view for mapBindings; it is cleared once the view is stored,
        // and the same is done for slots 1 and 2 below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links each row to this binding as its container, so a rebind that a row requests is
        // routed to this binding. The row fields are readable here because the super call above
        // has already assigned them.
        setContainedBinding(this.rowCancelAccount);
        setContainedBinding(this.rowDisclaimer);
        setContainedBinding(this.rowFilePickerDemo);
        setContainedBinding(this.rowPermissionManage);
        setContainedBinding(this.rowPersonalInfoList);
        setContainedBinding(this.rowPrivacyPolicy);
        setContainedBinding(this.rowUserAgreement);
        // Tags root with this binding so it can be looked up from the view later; invalidateAll
        // then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies above the seven row bits, so it marks a full rebind without claiming
                // that any row changed. Plain assignment also replaces any bits already set.
                mDirtyFlags = 0x80L;
        }
        // Each row is invalidated as well, so a full refresh reaches the rows and not only this
        // binding's flags.
        rowPermissionManage.invalidateAll();
        rowPrivacyPolicy.invalidateAll();
        rowUserAgreement.invalidateAll();
        rowPersonalInfoList.invalidateAll();
        rowDisclaimer.invalidateAll();
        rowFilePickerDemo.invalidateAll();
        rowCancelAccount.invalidateAll();
        // Called after the rows, so the single rebind request made here covers their new state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock. The rows are then polled
            // outside it, and the first row with work pending ends the scan with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowPermissionManage.hasPendingBindings()) {
            return true;
        }
        if (rowPrivacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (rowUserAgreement.hasPendingBindings()) {
            return true;
        }
        if (rowPersonalInfoList.hasPendingBindings()) {
            return true;
        }
        if (rowDisclaimer.hasPendingBindings()) {
            return true;
        }
        if (rowFilePickerDemo.hasPendingBindings()) {
            return true;
        }
        if (rowCancelAccount.hasPendingBindings()) {
            return true;
        }
        // Reached only when the own flags are 0 and none of the seven rows has work pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then handed to each row, so observers
        // registered in a row follow the same lifecycle. A null owner is passed down unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        rowPermissionManage.setLifecycleOwner(lifecycleOwner);
        rowPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        rowUserAgreement.setLifecycleOwner(lifecycleOwner);
        rowPersonalInfoList.setLifecycleOwner(lifecycleOwner);
        rowDisclaimer.setLifecycleOwner(lifecycleOwner);
        rowFilePickerDemo.setLifecycleOwner(lifecycleOwner);
        rowCancelAccount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 6 follow rowCancelAccount to rowUserAgreement. Any other id returns false and
        // requests nothing.
        switch (localFieldId) {
            case 0 :
                // The object is cast without a check, so an object of another type registered
                // under ids 0 to 6 would throw ClassCastException.
                return onSettingRow1Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 1 :
                return onSettingRow2Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 2 :
                return onSettingRow3Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 3 :
                return onSettingRow4Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 4 :
                return onSettingRow5Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 5 :
                return onSettingRow6Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 6 :
                return onSettingRow7Changed((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole included binding changed
    public final boolean onSettingRow1Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowCancelAccount, int fieldId) {
        // Local id n sets bit 1 << n, so rowPersonalInfoList (id 4) sets 0x10 and rowUserAgreement (id 6) sets
        // 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits from other rows, or from invalidateAll, that are still pending
                    // until executeBindings clears them.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true marks the change as relevant, and the base class then requests a
            // rebind.
            return true;
        }
        return false;
    }
    public final boolean onSettingRow2Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowDisclaimer, int fieldId) {
        // Same rule as onSettingRow1Changed, with local id 1 mapped to bit 0x2; the later handlers
        // continue up to 0x40 for id 6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingRow3Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowFilePickerDemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingRow4Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPermissionManage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingRow5Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPersonalInfoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingRow6Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPrivacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingRow7Changed(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowUserAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the rows run. A row change reported during this pass
            // therefore sets a fresh bit and leads to another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        // No expression in this layout reads the flags; the pass only runs each row's pending
        // bindings, in the same row order as invalidateAll.
        executeBindingsOn(rowPermissionManage);
        executeBindingsOn(rowPrivacyPolicy);
        executeBindingsOn(rowUserAgreement);
        executeBindingsOn(rowPersonalInfoList);
        executeBindingsOn(rowDisclaimer);
        executeBindingsOn(rowFilePickerDemo);
        executeBindingsOn(rowCancelAccount);
    }
    // one bit per contained row (0x1 to 0x40), 0x80 set by invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
