/*
 * Wires one inflated layout of 23 slots to the base class. Slot 0 is the root, slots 1 to 4 are
 * containers whose children come from included row layouts in slots 5 to 14, and slots 15 to 22
 * are views found by id. The constructor makes each of the ten row bindings a child of this one,
 * and from then on invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to all ten rows. Change reports for local fields 0 to 9 set bits 0x1 to 0x200 of
 * mDirtyFlags, and bit 0x400 marks a full invalidation.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.obsarix.mvvmframe.R;

public class ActivityAccountSettingBindingImpl extends ActivityAccountSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count and must match the count passed to mapBindings, because every
        // slot index used below has to fall inside that array.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Container slot 1 holds four plain rows in slots 5 to 8, each inflated from layout q1;
        // the names and layout ids must stay in step with the casts in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"item_account_setting_row", "item_account_setting_row", "item_account_setting_row", "item_account_setting_row"},
            new int[] {5, 6, 7, 8},
            new int[] {cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1});
        // Container slot 2 mixes types: slots 9 and 10 come from layout r1 and become switch-row
        // bindings, and slots 11 and 12 come from q1. Reordering these arrays without changing the
        // casts below would raise ClassCastException at inflation.
        sIncludes.setIncludes(2, 
            new String[] {"item_account_setting_switch_row", "item_account_setting_switch_row", "item_account_setting_row", "item_account_setting_row"},
            new int[] {9, 10, 11, 12},
            new int[] {cn.obsarix.mvvmframe.R.layout.r1, cn.obsarix.mvvmframe.R.layout.r1, cn.obsarix.mvvmframe.R.layout.q1, cn.obsarix.mvvmframe.R.layout.q1});
        // Containers 3 and 4 each hold a single row, in slots 13 and 14.
        sIncludes.setIncludes(3, 
            new String[] {"item_account_setting_row"},
            new int[] {13},
            new int[] {cn.obsarix.mvvmframe.R.layout.q1});
        sIncludes.setIncludes(4, 
            new String[] {"item_account_setting_row"},
            new int[] {14},
            new int[] {cn.obsarix.mvvmframe.R.layout.q1});
        // Views found by id take the slots after the includes, 15 to 22; the constructor's
        // bindings[] indexes depend on exactly these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Y8, 15);
        sViewsWithIds.put(R.id.b7, 16);
        sViewsWithIds.put(R.id.j2, 17);
        sViewsWithIds.put(R.id.Fe, 18);
        sViewsWithIds.put(R.id.Ki, 19);
        sViewsWithIds.put(R.id.Ue, 20);
        sViewsWithIds.put(R.id.S0, 21);
        sViewsWithIds.put(R.id.lj, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;

    public ActivityAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills all 23 slots; the second constructor
        // only reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields are reserved, matching the ten cases handled by onFieldChange. Reading
        // the slots through the containers: container 1 gives rowPhone 5, rowRealname 6, rowAlipay
        // 7 and rowWechat 8; container 2 gives rowPushSwitch 9, rowPersonalSwitch 10,
        // rowClearCache 11 and rowCheckUpdate 12; rowLogout is 14.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[13]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[7]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[12]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[11]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[14]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding) bindings[10]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[5]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding) bindings[9]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[6]
            , (cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) bindings[8]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (cn.obsarix.mvvmframe.widgets.AdSlotView) bindings[22]
            );
        // The root and the four containers are not exposed by the base class; clearing their tags
        // drops the markers that mapBindings used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Each row binding becomes a child of this one, so its rebinds run through this binding's
        // pass and not on their own schedule.
        setContainedBinding(this.rowCheckUpdate);
        setContainedBinding(this.rowClearCache);
        setContainedBinding(this.rowAlipay);
        setContainedBinding(this.rowWechat);
        setContainedBinding(this.rowPushSwitch);
        setContainedBinding(this.rowPersonalSwitch);
        setContainedBinding(this.rowRealname);
        setContainedBinding(this.rowAbout);
        setContainedBinding(this.rowLogout);
        setContainedBinding(this.rowPhone);
        // The root is tagged only after every slot is assigned, and invalidateAll comes last
        // because it calls into all ten row fields, which must already be set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is bit 10, just above the row bits 0x1 to 0x200, so a full invalidation
                // stays distinct from any single row change; plain assignment also drops any row
                // bits already set.
                mDirtyFlags = 0x400L;
        }
        // Every row is invalidated before requestRebind, so the scheduled pass finds pending work
        // in each row when it calls executeBindingsOn.
        rowPhone.invalidateAll();
        rowRealname.invalidateAll();
        rowAlipay.invalidateAll();
        rowWechat.invalidateAll();
        rowPushSwitch.invalidateAll();
        rowPersonalSwitch.invalidateAll();
        rowClearCache.invalidateAll();
        rowCheckUpdate.invalidateAll();
        rowAbout.invalidateAll();
        rowLogout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowPhone.hasPendingBindings()) {
            return true;
        }
        if (rowRealname.hasPendingBindings()) {
            return true;
        }
        if (rowAlipay.hasPendingBindings()) {
            return true;
        }
        if (rowWechat.hasPendingBindings()) {
            return true;
        }
        if (rowPushSwitch.hasPendingBindings()) {
            return true;
        }
        if (rowPersonalSwitch.hasPendingBindings()) {
            return true;
        }
        if (rowClearCache.hasPendingBindings()) {
            return true;
        }
        if (rowCheckUpdate.hasPendingBindings()) {
            return true;
        }
        if (rowAbout.hasPendingBindings()) {
            return true;
        }
        if (rowLogout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rowPhone.setLifecycleOwner(lifecycleOwner);
        rowRealname.setLifecycleOwner(lifecycleOwner);
        rowAlipay.setLifecycleOwner(lifecycleOwner);
        rowWechat.setLifecycleOwner(lifecycleOwner);
        rowPushSwitch.setLifecycleOwner(lifecycleOwner);
        rowPersonalSwitch.setLifecycleOwner(lifecycleOwner);
        rowClearCache.setLifecycleOwner(lifecycleOwner);
        rowCheckUpdate.setLifecycleOwner(lifecycleOwner);
        rowAbout.setLifecycleOwner(lifecycleOwner);
        rowLogout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRowChanged0((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 1 :
                return onSwitchRowChanged1((cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding) object, fieldId);
            case 2 :
                return onRowChanged2((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 3 :
                return onRowChanged3((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 4 :
                return onSwitchRowChanged4((cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding) object, fieldId);
            case 5 :
                return onRowChanged5((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 6 :
                return onRowChanged6((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 7 :
                return onRowChanged7((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 8 :
                return onRowChanged8((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
            case 9 :
                return onRowChanged9((cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit and returns true, which asks for a rebind; any other fieldId
     * leaves the flags alone and returns false. The handlers below repeat this with index n
     * setting bit 1 << n: index 5 sets 0x20, and a change on index 3 after invalidateAll leaves
     * 0x408.
     */
    public final boolean onRowChanged0(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Switch-row form of the same handler; sets bit 1, 0x2.
     */
    public final boolean onSwitchRowChanged1(cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding SwitchRowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged2(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged3(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Second switch-row handler; sets bit 4, 0x10.
     */
    public final boolean onSwitchRowChanged4(cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding SwitchRowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged5(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged6(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged7(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRowChanged8(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Last row handler; 0x200 is bit 9, the highest row bit, just below the 0x400 invalidation
     * bit.
     */
    public final boolean onRowChanged9(cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding RowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a row's bindings only when that row has pending work; rows go in
        // container order, phone first and logout last, and this binding sets no view of its own.
        executeBindingsOn(rowPhone);
        executeBindingsOn(rowRealname);
        executeBindingsOn(rowAlipay);
        executeBindingsOn(rowWechat);
        executeBindingsOn(rowPushSwitch);
        executeBindingsOn(rowPersonalSwitch);
        executeBindingsOn(rowClearCache);
        executeBindingsOn(rowCheckUpdate);
        executeBindingsOn(rowAbout);
        executeBindingsOn(rowLogout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
