package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_month_rank: rank badge avatarView, rank number nameView, avatar, user name
 * rankView and reward scoreView.
 */
public abstract class ItemMonthRankBinding extends ViewDataBinding {
   @NonNull
   public final ImageView avatarView;
   @NonNull
   public final TextView nameView;
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView rankView;
   @NonNull
   public final TextView scoreView;

   public ItemMonthRankBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView nameView, ImageView ivAvatar, TextView rankView, TextView scoreView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.avatarView = avatarView;
      this.nameView = nameView;
      this.ivAvatar = ivAvatar;
      this.rankView = rankView;
      this.scoreView = scoreView;
   }
}
