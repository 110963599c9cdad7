package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_task_project (stands in for the generated class). */
public abstract class ItemTaskProjectBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivShopLogo;
   @NonNull
   public final TextView dateView;
   @NonNull
   public final TextView nameView;
   @NonNull
   public final TextView statusView;
   @NonNull
   public final LinearLayout llItemActions;
   @NonNull
   public final LinearLayout rightContainer;

   public ItemTaskProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShopLogo, TextView dateView, TextView nameView, TextView statusView, LinearLayout llItemActions, LinearLayout rightContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivShopLogo = ivShopLogo;
      this.dateView = dateView;
      this.nameView = nameView;
      this.statusView = statusView;
      this.llItemActions = llItemActions;
      this.rightContainer = rightContainer;
   }
}
