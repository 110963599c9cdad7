package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_cpa_abandon_reason: radio icon and reason text.
 */
public abstract class ItemCpaAbandonReasonBinding extends ViewDataBinding {
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView reasonText;

   public ItemCpaAbandonReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView reasonText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.reasonText = reasonText;
   }
}
