package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_mine_func: function icon, title valueView and count badge titleView.
 */
public abstract class ItemMineFuncBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivFuncIcon;
   @NonNull
   public final TextView valueView;
   @NonNull
   public final TextView titleView;

   public ItemMineFuncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFuncIcon, TextView valueView, TextView titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivFuncIcon = ivFuncIcon;
      this.valueView = valueView;
      this.titleView = titleView;
   }
}
