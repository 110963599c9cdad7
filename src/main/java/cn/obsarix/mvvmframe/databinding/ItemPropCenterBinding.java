package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_prop_center (stands in for the generated class). */
public abstract class ItemPropCenterBinding extends ViewDataBinding {
   @NonNull
   public final TextView nameLabel;
   @NonNull
   public final TextView remainLabel;

   public ItemPropCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameLabel, TextView remainLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.nameLabel = nameLabel;
      this.remainLabel = remainLabel;
   }
}
