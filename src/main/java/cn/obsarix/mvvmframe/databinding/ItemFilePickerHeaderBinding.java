/*
 * Gives typed access to the single TextView of the R.layout.k2 header row and offers static
 * methods that inflate it. Both inflate overloads end in ViewDataBinding.inflateInternal, whose
 * result is cast to this type.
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

public abstract class ItemFilePickerHeaderBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleView;

   public ItemFilePickerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleView = titleView;
   }

   @NonNull
   public static ItemFilePickerHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      // Falls back to DataBindingUtil's default component, which is null unless the app has set
      // one.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemFilePickerHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The component argument is passed through untouched; with attachToRoot false, the parent
      // only lends layout parameters.
      return (ItemFilePickerHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.k2, root, attachToRoot, component);
   }
}
