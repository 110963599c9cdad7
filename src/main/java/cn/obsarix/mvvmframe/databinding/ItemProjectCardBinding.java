package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_project_card (stands in for the generated class). */
public abstract class ItemProjectCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView detailView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView extraView;

   public ItemProjectCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView titleView, TextView detailView, TextView subtitleView, TextView extraView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.titleView = titleView;
      this.detailView = detailView;
      this.subtitleView = subtitleView;
      this.extraView = extraView;
   }
}
