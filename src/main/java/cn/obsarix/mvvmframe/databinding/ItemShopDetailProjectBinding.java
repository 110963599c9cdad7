package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_shop_detail_project (stands in for the generated class). */
public abstract class ItemShopDetailProjectBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAppIcon;
   @NonNull
   public final TextView tvAppName;
   @NonNull
   public final TextView tvProjectName;
   @NonNull
   public final TextView tvProjectStatus;
   @NonNull
   public final TextView tvTotalReward;
   @NonNull
   public final TextView tvEarnedReward;
   @NonNull
   public final LinearLayout llSubtasks;

   public ItemShopDetailProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppIcon, TextView tvAppName, TextView tvProjectName, TextView tvProjectStatus, TextView tvTotalReward, TextView tvEarnedReward, LinearLayout llSubtasks) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAppIcon = ivAppIcon;
      this.tvAppName = tvAppName;
      this.tvProjectName = tvProjectName;
      this.tvProjectStatus = tvProjectStatus;
      this.tvTotalReward = tvTotalReward;
      this.tvEarnedReward = tvEarnedReward;
      this.llSubtasks = llSubtasks;
   }
}
