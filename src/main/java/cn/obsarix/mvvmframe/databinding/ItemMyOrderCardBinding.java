package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.item_my_order_card (stands in for the generated class). */
public abstract class ItemMyOrderCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAppIcon;
   @NonNull
   public final TextView tvAppName;
   @NonNull
   public final TextView tvItemTitle;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final TextView tvTotalReward;
   @NonNull
   public final TextView tvEarnedReward;
   @NonNull
   public final RecyclerView rvSubTask;
   @NonNull
   public final RecyclerView rvSubTasks;

   public ItemMyOrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppIcon, TextView tvAppName, TextView tvItemTitle, TextView tvStatus, TextView tvTotalReward, TextView tvEarnedReward, RecyclerView rvSubTask, RecyclerView rvSubTasks) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAppIcon = ivAppIcon;
      this.tvAppName = tvAppName;
      this.tvItemTitle = tvItemTitle;
      this.tvStatus = tvStatus;
      this.tvTotalReward = tvTotalReward;
      this.tvEarnedReward = tvEarnedReward;
      this.rvSubTask = rvSubTask;
      this.rvSubTasks = rvSubTasks;
   }
}
