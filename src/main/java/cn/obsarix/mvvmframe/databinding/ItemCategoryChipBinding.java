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

/**
 * Binding for item_category_chip, whose root is the chip text, chipText.
 */
public abstract class ItemCategoryChipBinding extends ViewDataBinding {
   @NonNull
   public final TextView chipText;

   public ItemCategoryChipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chipText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.chipText = chipText;
   }

   @NonNull
   public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemCategoryChipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_chip, root, attachToRoot, component);
   }
}
