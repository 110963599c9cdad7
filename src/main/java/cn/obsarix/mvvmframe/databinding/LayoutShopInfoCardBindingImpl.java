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

/** Implementation for R.layout.layout_shop_info_card (stands in for the generated class). */
public class LayoutShopInfoCardBindingImpl extends LayoutShopInfoCardBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final LinearLayout rootLayout;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_avatar, 1);
      sViewsWithIds.put(R.id.shop_name, 2);
      sViewsWithIds.put(R.id.iv_cert, 3);
      sViewsWithIds.put(R.id.score, 4);
      sViewsWithIds.put(R.id.follow_button, 5);
      sViewsWithIds.put(R.id.block_button, 6);
      sViewsWithIds.put(R.id.tag_container, 7);
      sViewsWithIds.put(R.id.description, 8);
      sViewsWithIds.put(R.id.cert_type, 9);
      sViewsWithIds.put(R.id.credit_level, 10);
      sViewsWithIds.put(R.id.task_count, 11);
      sViewsWithIds.put(R.id.settle_speed, 12);
      sViewsWithIds.put(R.id.placeholder_view, 13);
   }

   public LayoutShopInfoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
   }

   public LayoutShopInfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (ImageView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (LinearLayout)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12], (View)bindings[13]);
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
