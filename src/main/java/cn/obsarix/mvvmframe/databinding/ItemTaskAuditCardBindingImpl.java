package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;

/** Implementation for R.layout.item_task_audit_card (stands in for the generated class). */
public class ItemTaskAuditCardBindingImpl extends ItemTaskAuditCardBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final LinearLayout rootLayout;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_select, 1);
      sViewsWithIds.put(R.id.iv_avatar, 2);
      sViewsWithIds.put(R.id.tv_user_name, 3);
      sViewsWithIds.put(R.id.tv_account_id, 4);
      sViewsWithIds.put(R.id.tv_submit_time, 5);
      sViewsWithIds.put(R.id.iv_audit_status_icon, 6);
      sViewsWithIds.put(R.id.tv_task_name, 7);
      sViewsWithIds.put(R.id.tv_task_price, 8);
      sViewsWithIds.put(R.id.tv_start_time, 9);
      sViewsWithIds.put(R.id.tv_end_time, 10);
      sViewsWithIds.put(R.id.tv_duration, 11);
      sViewsWithIds.put(R.id.ll_remaining, 12);
      sViewsWithIds.put(R.id.tv_remaining, 13);
      sViewsWithIds.put(R.id.tv_merchant_remark, 14);
      sViewsWithIds.put(R.id.tv_official_remark, 15);
      sViewsWithIds.put(R.id.ll_content, 16);
      sViewsWithIds.put(R.id.tv_input_label, 17);
      sViewsWithIds.put(R.id.tv_input_content, 18);
      sViewsWithIds.put(R.id.tv_screenshot_label, 19);
      sViewsWithIds.put(R.id.rv_screenshots, 20);
      sViewsWithIds.put(R.id.ll_actions, 21);
      sViewsWithIds.put(R.id.tv_reject, 22);
      sViewsWithIds.put(R.id.v_divider, 23);
      sViewsWithIds.put(R.id.tv_pass, 24);
   }

   public ItemTaskAuditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
   }

   public ItemTaskAuditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (ImageView)bindings[6], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (LinearLayout)bindings[12], (TextView)bindings[13], (TextView)bindings[14], (TextView)bindings[15], (LinearLayout)bindings[16], (TextView)bindings[17], (TextView)bindings[18], (TextView)bindings[19], (RecyclerView)bindings[20], (LinearLayout)bindings[21], (TextView)bindings[22], (View)bindings[23], (TextView)bindings[24]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
