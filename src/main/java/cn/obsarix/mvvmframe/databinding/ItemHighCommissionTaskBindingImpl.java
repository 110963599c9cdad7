/*
 * Binds the high commission task row: a LinearLayout root plus four views located by id.
 * mapBindings fills a five-slot array from the id table. The constructor then hands the slots to
 * the parent's fields, clears the root's tag, stores itself on the root and queues a first rebind.
 * mDirtyFlags, read and written only under the object lock, is the one piece of mutable state, and
 * executeBindings does nothing but reset it.
 */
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

public class ItemHighCommissionTaskBindingImpl extends ItemHighCommissionTaskBinding {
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
      sViewsWithIds.put(R.id.J2, 1);
      sViewsWithIds.put(R.id.ii, 2);
      sViewsWithIds.put(R.id.og, 3);
      sViewsWithIds.put(R.id.Jb, 4);
   }

   public ItemHighCommissionTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots cover the root and the ids R.id.J2, R.id.ii, R.id.og and R.id.Jb.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   public ItemHighCommissionTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are not in field order. ivIcon takes slot 1, titleView 4, priceView 3 and
      // statusView 2.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      // Slot 0 holds the root, which must be a LinearLayout for this cast to succeed.
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until the
      // first executeBindings.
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
      // Returns true for any variable id and stores nothing.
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
      // Returns false for every change, so no field change leads to a rebind.
      return false;
   }
}
