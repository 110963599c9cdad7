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

import cn.obsarix.mvvmframe.R;

public class ItemFanCardBindingImpl extends ItemFanCardBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final LinearLayout rootLayout;
   public long mDirtyFlags;

   static {
      // Maps view ids to their slot in the bindings array
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_avatar, 1);
      sViewsWithIds.put(R.id.nickname_view, 2);
      sViewsWithIds.put(R.id.user_id_view, 3);
      sViewsWithIds.put(R.id.follow_date_view, 4);
      sViewsWithIds.put(R.id.tag_container, 5);
      sViewsWithIds.put(R.id.value_label_view, 6);
      sViewsWithIds.put(R.id.divider_view, 7);
      sViewsWithIds.put(R.id.tv_send_msg, 8);
      sViewsWithIds.put(R.id.tv_add_tag, 9);
      sViewsWithIds.put(R.id.tv_remark, 10);
      sViewsWithIds.put(R.id.tv_block, 11);
      sViewsWithIds.put(R.id.tv_remove, 12);
   }

   public ItemFanCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   public ItemFanCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (LinearLayout)bindings[5], (TextView)bindings[6], (View)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12]);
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
