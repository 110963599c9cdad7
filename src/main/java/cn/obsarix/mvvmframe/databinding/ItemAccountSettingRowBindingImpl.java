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

public class ItemAccountSettingRowBindingImpl extends ItemAccountSettingRowBinding {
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
      sViewsWithIds.put(R.id.v_top_line, 1);
      sViewsWithIds.put(R.id.iv_icon, 2);
      sViewsWithIds.put(R.id.icon_view, 3);
      sViewsWithIds.put(R.id.tv_title, 4);
      sViewsWithIds.put(R.id.title_view, 5);
      sViewsWithIds.put(R.id.tv_subtitle, 6);
      sViewsWithIds.put(R.id.badge_view, 7);
      sViewsWithIds.put(R.id.value_view, 8);
      sViewsWithIds.put(R.id.iv_account_avatar, 9);
      sViewsWithIds.put(R.id.action_view, 10);
      sViewsWithIds.put(R.id.arrow_view, 11);
      sViewsWithIds.put(R.id.iv_arrow, 12);
      sViewsWithIds.put(R.id.v_bottom_line, 13);
   }

   public ItemAccountSettingRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
   }

   public ItemAccountSettingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (View)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (View)bindings[7], (TextView)bindings[8], (ImageView)bindings[9], (TextView)bindings[10], (ImageView)bindings[11], (ImageView)bindings[12], (View)bindings[13]);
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
