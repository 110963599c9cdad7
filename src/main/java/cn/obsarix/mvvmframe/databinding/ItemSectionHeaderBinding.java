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

/** Binding for R.layout.item_section_header (stands in for the generated class). */
public abstract class ItemSectionHeaderBinding extends ViewDataBinding {
   @NonNull
   public final TextView title;

   public ItemSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
      super(_bindingComponent, _root, _localFieldCount);
      this.title = title;
   }

   @NonNull
   public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemSectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_section_header, root, attachToRoot, component);
   }
}
