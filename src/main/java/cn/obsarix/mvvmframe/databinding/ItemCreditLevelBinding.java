package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_credit_level: tinted icon, level name, score range and description.
 */
public abstract class ItemCreditLevelBinding extends ViewDataBinding {
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView rangeText;
   @NonNull
   public final TextView descText;

   public ItemCreditLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView nameText, TextView rangeText, TextView descText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
      this.nameText = nameText;
      this.rangeText = rangeText;
      this.descText = descText;
   }
}
