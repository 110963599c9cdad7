package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_data_center: a value and its name.
 */
public abstract class ItemDataCenterBinding extends ViewDataBinding {
   @NonNull
   public final TextView valueText;
   @NonNull
   public final TextView nameText;

   public ItemDataCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView valueText, TextView nameText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.valueText = valueText;
      this.nameText = nameText;
   }
}
