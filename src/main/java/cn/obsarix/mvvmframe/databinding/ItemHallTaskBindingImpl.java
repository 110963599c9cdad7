/*
 * Binds the hall task row: a LinearLayout root with twelve views found by id, five ImageViews and
 * seven TextViews. mapBindings fills a thirteen-slot array from the id table. The constructor
 * passes slots 1 to 12 to the parent in a fixed, permuted order, and after that the object keeps
 * only a dirty flag. No value reaches the views through this class; executeBindings just clears
 * the flag.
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

public class ItemHallTaskBindingImpl extends ItemHallTaskBinding {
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
      sViewsWithIds.put(R.id.E1, 1);
      sViewsWithIds.put(R.id.wb, 2);
      sViewsWithIds.put(R.id.Ba, 3);
      sViewsWithIds.put(R.id.Z1, 4);
      sViewsWithIds.put(R.id.X1, 5);
      sViewsWithIds.put(R.id.Y1, 6);
      sViewsWithIds.put(R.id.W1, 7);
      sViewsWithIds.put(R.id.kb, 8);
      sViewsWithIds.put(R.id.lb, 9);
      sViewsWithIds.put(R.id.Aa, 10);
      sViewsWithIds.put(R.id.W9, 11);
      sViewsWithIds.put(R.id.Ja, 12);
   }

   public ItemHallTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 13 is slot 0 for the root plus the twelve mapped ids; it must stay one above the highest
      // slot in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   public ItemHallTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent's arguments take slots 1, 7, 5, 6 and 4 as ImageViews, then slots 11, 10, 3,
      // 12, 8, 9 and 2 as TextViews. For example, the view with id R.id.W9, mapped to slot 11,
      // becomes the sixth argument. Changing a slot number in the table above without changing
      // this list hands the wrong view to a field or makes a cast fail.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[7], (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[4], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[3], (TextView)bindings[12], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[2]);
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
         // Reads under the same lock that invalidateAll and executeBindings use for their writes.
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
         // Clearing the flag is the whole rebind; no view is touched.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
