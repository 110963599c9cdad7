package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/** Binding for R.layout.item_recommend_task (stands in for the generated class). */
public abstract class ItemRecommendTaskBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final TextView taskName;
   @NonNull
   public final TextView hotTag;
   @NonNull
   public final TextView topTool;
   @NonNull
   public final TextView recommendTool;
   @NonNull
   public final ImageView depositIcon;
   @NonNull
   public final TextView itemTitle;
   @NonNull
   public final TextView rewardAmount;
   @NonNull
   public final TextView tag1;
   @NonNull
   public final TextView tag2;
   @NonNull
   public final TextView earnedCount;
   @NonNull
   public final TextView remainCount;
   @NonNull
   public final ImageView countdownIcon;
   @NonNull
   public final LinearLayout countdownContainer;
   @NonNull
   public final TextView hoursText;
   @NonNull
   public final TextView minutesText;
   @NonNull
   public final TextView action;

   public ItemRecommendTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView taskName, TextView hotTag, TextView topTool, TextView recommendTool, ImageView depositIcon, TextView itemTitle, TextView rewardAmount, TextView tag1, TextView tag2, TextView earnedCount, TextView remainCount, ImageView countdownIcon, LinearLayout countdownContainer, TextView hoursText, TextView minutesText, TextView action) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.taskName = taskName;
      this.hotTag = hotTag;
      this.topTool = topTool;
      this.recommendTool = recommendTool;
      this.depositIcon = depositIcon;
      this.itemTitle = itemTitle;
      this.rewardAmount = rewardAmount;
      this.tag1 = tag1;
      this.tag2 = tag2;
      this.earnedCount = earnedCount;
      this.remainCount = remainCount;
      this.countdownIcon = countdownIcon;
      this.countdownContainer = countdownContainer;
      this.hoursText = hoursText;
      this.minutesText = minutesText;
      this.action = action;
   }

   @NonNull
   public static ItemRecommendTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemRecommendTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemRecommendTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_task, root, attachToRoot, component);
   }
}
