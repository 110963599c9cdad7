/*
 * Binds the home feed ad row: mapBindings builds a two-slot array with the root FrameLayout in
 * slot 0 and the view with id R.id.a in slot 1. The constructor stores both, clears the root's
 * tag, registers itself on the root with setRootTag and requests a first rebind. After that only
 * mDirtyFlags changes, and no data is written to the ad slot here.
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

public class ItemHomeFeedAdBindingImpl extends ItemHomeFeedAdBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds one entry, R.id.a to slot 1; adding an id needs a new slot and a larger count in the
    * constructor.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final FrameLayout rootLayout;
   public long mDirtyFlags;

   static {
      // Maps view ids to their slot in the bindings array
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.a, 1);
   }

   public ItemHomeFeedAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   public ItemHomeFeedAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent receives slot 1 as adSlot; the cast fails if that view is not an AdSlotView.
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

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // True after construction or invalidateAll, until executeBindings runs.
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
