package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_hall_task: shop icon, task and item titles, tool badges, two tags, reward,
 * earned count and remaining quantity.
 */
public abstract class ItemHallTaskBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final ImageView ivDeposit;
   @NonNull
   public final ImageView ivRecommend;
   @NonNull
   public final ImageView ivHot;
   @NonNull
   public final ImageView ivTop;
   @NonNull
   public final TextView tvEarnNum;
   @NonNull
   public final TextView tvReward;
   @NonNull
   public final TextView tvItemTitle;
   @NonNull
   public final TextView tvRemain;
   @NonNull
   public final TextView tvTag1;
   @NonNull
   public final TextView tvTag2;
   @NonNull
   public final TextView tvTaskName;

   public ItemHallTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, ImageView ivDeposit, ImageView ivRecommend, ImageView ivHot, ImageView ivTop, TextView tvEarnNum, TextView tvReward, TextView tvItemTitle, TextView tvRemain, TextView tvTag1, TextView tvTag2, TextView tvTaskName) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.ivDeposit = ivDeposit;
      this.ivRecommend = ivRecommend;
      this.ivHot = ivHot;
      this.ivTop = ivTop;
      this.tvEarnNum = tvEarnNum;
      this.tvReward = tvReward;
      this.tvItemTitle = tvItemTitle;
      this.tvRemain = tvRemain;
      this.tvTag1 = tvTag1;
      this.tvTag2 = tvTag2;
      this.tvTaskName = tvTaskName;
   }
}
