/*
 * Binds the hall feed ad row: a FrameLayout root holding one AdSlotView that is found by id.
 * mapBindings fills slot 0 with the root and slot 1 with the view whose id is R.id.a, and the
 * constructor turns these into rootLayout and adSlot. After that, the object only tracks a
 * pending-rebind flag, which invalidateAll sets and executeBindings clears.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.widgets.AdSlotView;

public class ItemHallFeedAdBindingImpl extends ItemHallFeedAdBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   /**
    * The root is held here; the parent type exposes only adSlot.
    */
   @NonNull
   public final FrameLayout rootLayout;
   public long mDirtyFlags;

   static {
      // Maps view ids to their slot in the bindings array
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.a, 1);
   }

   public ItemHallFeedAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: one for the root and one for the single id in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   public ItemHallFeedAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 must hold an AdSlotView; any other view under R.id.a makes this cast throw
      // ClassCastException.
      super(bindingComponent, root, 0, (AdSlotView)bindings[1]);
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

      // Asks the base class to run executeBindings later rather than binding inline.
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
