package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_system_notify_category (stands in for the generated class). */
public abstract class ItemSystemNotifyCategoryBinding extends ViewDataBinding {
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView timeView;

   public ItemSystemNotifyCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleView, TextView subtitleView, TextView timeView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.timeView = timeView;
   }
}
