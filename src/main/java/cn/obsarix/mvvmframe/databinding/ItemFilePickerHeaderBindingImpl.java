/*
 * Binds the header layout, whose root view is the TextView itself, so no id table is needed.
 * mapBindings fills a one-slot array with the root, and the constructor casts it to titleView and
 * queues a first rebind. mDirtyFlags, read and written under the object lock, records whether that
 * rebind is still pending.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFilePickerHeaderBindingImpl extends ItemFilePickerHeaderBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = null;
   public long mDirtyFlags;

   public ItemFilePickerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // A count of 1 with a null id table means only slot 0, the root, is filled.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   public ItemFilePickerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[0]);
      this.mDirtyFlags = -1L;
      // titleView is the root, so clearing its tag here removes the layout marker that mapBindings
      // has already read.
      this.titleView.setTag((Object)null);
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
      // Returns true from construction until executeBindings clears the flag.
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
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      // No view is written; the call only marks the bindings as up to date.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
