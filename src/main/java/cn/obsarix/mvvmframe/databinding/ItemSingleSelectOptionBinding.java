package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_single_select_option (stands in for the generated class). */
public abstract class ItemSingleSelectOptionBinding extends ViewDataBinding {
   @NonNull
   public final TextView label;
   @NonNull
   public final ImageView icon;

   public ItemSingleSelectOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, ImageView icon) {
      super(_bindingComponent, _root, _localFieldCount);
      this.label = label;
      this.icon = icon;
   }
}
