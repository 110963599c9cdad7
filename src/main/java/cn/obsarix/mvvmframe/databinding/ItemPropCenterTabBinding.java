package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_prop_center_tab (stands in for the generated class). */
public abstract class ItemPropCenterTabBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView remainText;

   public ItemPropCenterTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView nameText, TextView remainText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.nameText = nameText;
      this.remainText = remainText;
   }
}
