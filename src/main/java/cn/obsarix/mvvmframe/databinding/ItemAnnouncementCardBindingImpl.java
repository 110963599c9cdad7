package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ItemAnnouncementCardBindingImpl extends ItemAnnouncementCardBinding {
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
      sViewsWithIds.put(R.id.f, 1);
      sViewsWithIds.put(R.id.b, 2);
      sViewsWithIds.put(R.id.e, 3);
      sViewsWithIds.put(R.id.d, 4);
      sViewsWithIds.put(R.id.c, 5);
      sViewsWithIds.put(R.id.g, 6);
   }

   public ItemAnnouncementCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public ItemAnnouncementCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6]);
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
