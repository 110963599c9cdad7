package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_my_followers_category, whose root is the category title, titleView.
 */
public abstract class ItemMyFollowersCategoryBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleView;

   public ItemMyFollowersCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleView = titleView;
   }
}
