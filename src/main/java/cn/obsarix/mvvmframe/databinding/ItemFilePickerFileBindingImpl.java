/*
 * Finds the file row's views once, at construction, and afterwards tracks only whether a rebind is
 * pending. mapBindings walks the inflated tree and fills a seven-slot array: slot 0 holds the root
 * LinearLayout, and the static table places each listed id in a fixed slot. The constructor hands
 * the slots to the parent's fields and schedules a first rebind. mDirtyFlags, guarded by the
 * object's own lock, is the only state that invalidateAll, hasPendingBindings and executeBindings
 * share.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ItemFilePickerFileBindingImpl extends ItemFilePickerFileBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final LinearLayout rootLayout;
   /**
    * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
    * to 0.
    */
   public long mDirtyFlags;

   static {
      // Maps view ids to their slot in the bindings array
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.L3, 1);
      sViewsWithIds.put(R.id.Ua, 2);
      sViewsWithIds.put(R.id.zb, 3);
      sViewsWithIds.put(R.id.fa, 4);
      sViewsWithIds.put(R.id.ga, 5);
      sViewsWithIds.put(R.id.ha, 6);
   }

   public ItemFilePickerFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count of 7 is one slot for the root plus the six ids in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public ItemFilePickerFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots reach the fields out of id order: slot 1 (R.id.L3) becomes frameLayout, slots 4, 5
      // and 6 become textName, textSize and textDate, and slots 2 and 3 become textStatus and
      // textCount. Passing 0 local fields means no observable is registered.
      super(bindingComponent, root, 0, (FrameLayout)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // mapBindings has already read the root's tag, so it is cleared here; setRootTag then stores
      // this binding on the root view.
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Called after every field is assigned, so a rebind requested here finds them in place.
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
      // Returns true for any id and keeps nothing, so executeBindings has no value to apply.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Nothing is written to the views: clearing the flag is the whole rebind, after which
         // hasPendingBindings returns false.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning false tells the base class that no rebind is needed.
      return false;
   }
}
