package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_system_notify_session (stands in for the generated class). */
public abstract class ItemSystemNotifySessionBinding extends ViewDataBinding {
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView messageView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView timeView;
   @NonNull
   public final TextView countView;

   public ItemSystemNotifySessionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView messageView, TextView titleView, TextView timeView, TextView countView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.messageView = messageView;
      this.titleView = titleView;
      this.timeView = timeView;
      this.countView = countView;
   }
}
