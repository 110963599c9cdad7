/*
 * Binds an invitation record row: a LinearLayout root with one ImageView and five TextViews
 * located by id. mapBindings fills a seven-slot array from the id table. The constructor passes
 * the slots to the parent, keeps the root as rootLayout and then requests a first rebind. A rebind
 * only clears mDirtyFlags; the object writes no data to its views.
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

public class ItemInvitationRecordBindingImpl extends ItemInvitationRecordBinding {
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
      sViewsWithIds.put(R.id.j2, 1);
      sViewsWithIds.put(R.id.uh, 2);
      sViewsWithIds.put(R.id.ai, 3);
      sViewsWithIds.put(R.id.jc, 4);
      sViewsWithIds.put(R.id.Vf, 5);
      sViewsWithIds.put(R.id.pg, 6);
   }

   public ItemInvitationRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 equals the root slot plus the six mapped ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public ItemInvitationRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments take slot 1 as the ImageView, then slots 4, 5, 6, 2 and 3 as TextViews. So
      // the view with id R.id.jc, mapped to slot 4, is the first text view passed.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // This is the last step, after every field has been assigned.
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
         // Guarded by the same lock as every write to mDirtyFlags.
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
