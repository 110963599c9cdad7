/*
 * Binds the shop management screen: a LinearLayout root holding 29 id-tagged views such as
 * buttons, labels and icons. A static table maps each view id to an array slot. The constructor
 * uses that table to collect the views, casts them and passes them to the parent class's
 * constructor, then tags the root and marks the binding dirty. No variable is declared and no
 * observable field is watched, so executeBindings only resets the dirty flags.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityShopManagementBindingImpl extends ActivityShopManagementBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 29, and
        // slot 0 is kept for the root. A new view needs the next free slot and a larger count in
        // the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.button_task_management, 2);
        sViewsWithIds.put(R.id.imageView72, 3);
        sViewsWithIds.put(R.id.task_management_view, 4);
        sViewsWithIds.put(R.id.textView20, 5);
        sViewsWithIds.put(R.id.button_shop_order, 6);
        sViewsWithIds.put(R.id.task_audit_view, 7);
        sViewsWithIds.put(R.id.textView21, 8);
        sViewsWithIds.put(R.id.button_task_complete, 9);
        sViewsWithIds.put(R.id.button_shop_recharge, 10);
        sViewsWithIds.put(R.id.secure_login_recharge_view, 11);
        sViewsWithIds.put(R.id.textView22, 12);
        sViewsWithIds.put(R.id.button_platform_order, 13);
        sViewsWithIds.put(R.id.button_shop_order_quality, 14);
        sViewsWithIds.put(R.id.refresh_refund_view, 15);
        sViewsWithIds.put(R.id.textView23, 16);
        sViewsWithIds.put(R.id.button_notice_management, 17);
        sViewsWithIds.put(R.id.button_order_fund_flow, 18);
        sViewsWithIds.put(R.id.image_new_notice, 19);
        sViewsWithIds.put(R.id.textView24, 20);
        sViewsWithIds.put(R.id.button_shop_statistic, 21);
        sViewsWithIds.put(R.id.button_recharge_fund_flow, 22);
        sViewsWithIds.put(R.id.imageView73, 23);
        sViewsWithIds.put(R.id.textView25, 24);
        sViewsWithIds.put(R.id.button_setting, 25);
        sViewsWithIds.put(R.id.button_shop_announcement, 26);
        sViewsWithIds.put(R.id.button_shop_member, 27);
        sViewsWithIds.put(R.id.button_shop_setting, 28);
        sViewsWithIds.put(R.id.textView26, 29);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityShopManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is the array size: slot 0 for the root plus the 29 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ActivityShopManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The indexes follow the parent
        // constructor's parameter order, not slot order. For example, the first argument is slot
        // 21, which the table gives to button_shop_statistic. Reordering either side would hand a
        // view to the wrong field or make a cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has placed the root in slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Called last so the scheduled rebind sees a fully built object. It also overwrites the
        // all-ones dirtyFlags value, whose initializer runs once super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the single bit 0x1 stands for the whole binding. Because it
                // is nonzero, hasPendingBindings reports true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use to write
        // it, so a check cannot interleave with a reset.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the 0 passed to super means no local field is registered for change
        // callbacks.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags. No view is written here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
