package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ItemChatSessionBindingImpl extends ItemChatSessionBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final FrameLayout rootLayout;
   public long mDirtyFlags;

   static {
      // Maps view ids to their slot in the bindings array
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.unselected_view, 1);
      sViewsWithIds.put(R.id.selected_view, 2);
      sViewsWithIds.put(R.id.iv_avatar, 3);
      sViewsWithIds.put(R.id.tv_name, 4);
      sViewsWithIds.put(R.id.tv_last_message, 5);
      sViewsWithIds.put(R.id.tv_time, 6);
      sViewsWithIds.put(R.id.tv_unread_count, 7);
      sViewsWithIds.put(R.id.status_view, 8);
      sViewsWithIds.put(R.id.extra_view, 9);
   }

   public ItemChatSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   public ItemChatSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (View)bindings[1], (View)bindings[2], (ImageView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (View)bindings[8], (View)bindings[9]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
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
