package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.item_my_followers_shop (stands in for the generated class). */
public abstract class ItemMyFollowersShopBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView tvShopName;
   @NonNull
   public final TextView tvShopCode;
   @NonNull
   public final TextView tvFollowTime;
   @NonNull
   public final TextView btnShopEntry;
   @NonNull
   public final TextView btnFollow;
   @NonNull
   public final RecyclerView rvCategories;
   @NonNull
   public final TextView tvTotalReward;
   @NonNull
   public final TextView tvEarnedAmount;
   @NonNull
   public final TextView tvUnearnedAmount;
   @NonNull
   public final LinearLayout llTasks;

   public ItemMyFollowersShopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvShopName, TextView tvShopCode, TextView tvFollowTime, TextView btnShopEntry, TextView btnFollow, RecyclerView rvCategories, TextView tvTotalReward, TextView tvEarnedAmount, TextView tvUnearnedAmount, LinearLayout llTasks) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.tvShopName = tvShopName;
      this.tvShopCode = tvShopCode;
      this.tvFollowTime = tvFollowTime;
      this.btnShopEntry = btnShopEntry;
      this.btnFollow = btnFollow;
      this.rvCategories = rvCategories;
      this.tvTotalReward = tvTotalReward;
      this.tvEarnedAmount = tvEarnedAmount;
      this.tvUnearnedAmount = tvUnearnedAmount;
      this.llTasks = llTasks;
   }
}
