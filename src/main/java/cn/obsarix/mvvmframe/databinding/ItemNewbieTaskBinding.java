package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_newbie_task (stands in for the generated class). */
public abstract class ItemNewbieTaskBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivTaskIcon;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView extraView;

   public ItemNewbieTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTaskIcon, TextView subtitleView, TextView extraView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivTaskIcon = ivTaskIcon;
      this.subtitleView = subtitleView;
      this.extraView = extraView;
   }
}
