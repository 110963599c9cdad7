package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_fans_tab, whose root is the tab label, labelText.
 */
public abstract class ItemFansTabBinding extends ViewDataBinding {
   @NonNull
   public final TextView labelText;

   public ItemFansTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.labelText = labelText;
   }
}
