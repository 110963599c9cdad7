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

/** Implementation for R.layout.item_my_followers_shop (stands in for the generated class). */
public class ItemMyFollowersShopBindingImpl extends ItemMyFollowersShopBinding {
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
      sViewsWithIds.put(R.id.tv_shop_name, 2);
      sViewsWithIds.put(R.id.tv_shop_code, 3);
      sViewsWithIds.put(R.id.tv_follow_time, 4);
      sViewsWithIds.put(R.id.btn_shop_entry, 5);
      sViewsWithIds.put(R.id.btn_follow, 6);
      sViewsWithIds.put(R.id.rv_categories, 7);
      sViewsWithIds.put(R.id.tv_total_reward, 8);
      sViewsWithIds.put(R.id.tv_earned_amount, 9);
      sViewsWithIds.put(R.id.tv_unearned_amount, 10);
      sViewsWithIds.put(R.id.ll_tasks, 11);
   }

   public ItemMyFollowersShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }

   public ItemMyFollowersShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (RecyclerView)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (LinearLayout)bindings[11]);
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
