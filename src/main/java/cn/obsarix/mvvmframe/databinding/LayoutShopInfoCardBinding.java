package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_shop_info_card (stands in for the generated class). */
public abstract class LayoutShopInfoCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView shopName;
   @NonNull
   public final ImageView ivCert;
   @NonNull
   public final TextView score;
   @NonNull
   public final TextView followButton;
   @NonNull
   public final TextView blockButton;
   @NonNull
   public final LinearLayout tagContainer;
   @NonNull
   public final TextView description;
   @NonNull
   public final TextView certType;
   @NonNull
   public final TextView creditLevel;
   @NonNull
   public final TextView taskCount;
   @NonNull
   public final TextView settleSpeed;
   @NonNull
   public final View placeholderView;

   public LayoutShopInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView shopName, ImageView ivCert, TextView score, TextView followButton, TextView blockButton, LinearLayout tagContainer, TextView description, TextView certType, TextView creditLevel, TextView taskCount, TextView settleSpeed, View placeholderView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.shopName = shopName;
      this.ivCert = ivCert;
      this.score = score;
      this.followButton = followButton;
      this.blockButton = blockButton;
      this.tagContainer = tagContainer;
      this.description = description;
      this.certType = certType;
      this.creditLevel = creditLevel;
      this.taskCount = taskCount;
      this.settleSpeed = settleSpeed;
      this.placeholderView = placeholderView;
   }
}
