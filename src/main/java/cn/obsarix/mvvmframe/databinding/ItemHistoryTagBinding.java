/*
 * Gives typed access to the TextView of the R.layout.p2 history tag and lets callers inflate it.
 * The three-argument inflate supplies DataBindingUtil's default component and defers to the
 * four-argument one. That overload inflates through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ItemHistoryTagBinding extends ViewDataBinding {
   @NonNull
   public final TextView tagText;

   public ItemHistoryTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tagText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tagText = tagText;
   }

   @NonNull
   public static ItemHistoryTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemHistoryTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, the tag is returned unattached and root only provides layout
      // parameters.
      return (ItemHistoryTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.p2, root, attachToRoot, component);
   }
}
