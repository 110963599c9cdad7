/*
 * Holds the icon and three text views of a high commission task row, all final and non-null. The
 * constructor only stores them and forwards the binding component, root and local field count to
 * ViewDataBinding; it has no inflate helpers of its own.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHighCommissionTaskBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView priceView;
   @NonNull
   public final TextView statusView;

   public ItemHighCommissionTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView titleView, TextView priceView, TextView statusView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.titleView = titleView;
      this.priceView = priceView;
      this.statusView = statusView;
   }
}
