package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_amount_preset, whose root is the amount text, textView.
 */
public abstract class ItemAmountPresetBinding extends ViewDataBinding {
   @NonNull
   public final TextView textView;

   public ItemAmountPresetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.textView = textView;
   }
}
