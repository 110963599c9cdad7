package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/** Binding for R.layout.item_normal_task (stands in for the generated class). */
public abstract class ItemNormalTaskBinding extends ViewDataBinding {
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
   public final TextView tag1;
   @NonNull
   public final TextView tag2;
   @NonNull
   public final TextView earnedCount;
   @NonNull
   public final TextView remainCount;
   @NonNull
   public final TextView rewardAmount;

   public ItemNormalTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView taskName, TextView hotTag, TextView topTool, TextView recommendTool, ImageView depositIcon, TextView itemTitle, TextView tag1, TextView tag2, TextView earnedCount, TextView remainCount, TextView rewardAmount) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.taskName = taskName;
      this.hotTag = hotTag;
      this.topTool = topTool;
      this.recommendTool = recommendTool;
      this.depositIcon = depositIcon;
      this.itemTitle = itemTitle;
      this.tag1 = tag1;
      this.tag2 = tag2;
      this.earnedCount = earnedCount;
      this.remainCount = remainCount;
      this.rewardAmount = rewardAmount;
   }

   @NonNull
   public static ItemNormalTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemNormalTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemNormalTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_normal_task, root, attachToRoot, component);
   }
}
