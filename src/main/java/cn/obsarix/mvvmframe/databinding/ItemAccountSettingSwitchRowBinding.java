package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_account_setting_switch_row: icon, title and a switch.
 */
public abstract class ItemAccountSettingSwitchRowBinding extends ViewDataBinding {
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final TextView textView;
   @NonNull
   public final Switch switchView;

   public ItemAccountSettingSwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView, Switch switchView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.imageView = imageView;
      this.textView = textView;
      this.switchView = switchView;
   }
}
