/*
 * Binds the tab row, whose root is its only tracked view, the TextView exposed as tabText.
 * mapBindings fills slot 0 with the root, and the constructor stores it, records this binding on
 * the root with setRootTag and requests a first rebind. Rebinds change nothing on screen:
 * executeBindings only resets mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFirstCategoryTabBindingImpl extends ItemFirstCategoryTabBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = null;
   public long mDirtyFlags;

   public ItemFirstCategoryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   public ItemFirstCategoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[0]);
      // -1 sets every dirty bit, but invalidateAll below replaces it with 1 before the constructor
      // returns.
      this.mDirtyFlags = -1L;
      this.tabText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // The write happens under the lock, so hasPendingBindings or executeBindings on another
         // thread sees either the whole old long or the whole new one.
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
      // Every id is reported as set, though the value is dropped.
      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
