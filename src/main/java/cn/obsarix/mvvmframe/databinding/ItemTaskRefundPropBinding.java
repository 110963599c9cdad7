package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_task_refund_prop (stands in for the generated class). */
public abstract class ItemTaskRefundPropBinding extends ViewDataBinding {
   @NonNull
   public final TextView valueView;
   @NonNull
   public final TextView nameView;

   public ItemTaskRefundPropBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView valueView, TextView nameView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.valueView = valueView;
      this.nameView = nameView;
   }
}
