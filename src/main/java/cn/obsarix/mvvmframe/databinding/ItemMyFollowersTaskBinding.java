package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/** Binding for R.layout.item_my_followers_task (stands in for the generated class). */
public abstract class ItemMyFollowersTaskBinding extends ViewDataBinding {
   @NonNull
   public final View divider;
   @NonNull
   public final TextView tvTaskName;
   @NonNull
   public final TextView tvTaskType;
   @NonNull
   public final TextView tvRewardAmount;
   @NonNull
   public final TextView tvRemainQuantity;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final TextView tvAction;

   public ItemMyFollowersTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView tvTaskName, TextView tvTaskType, TextView tvRewardAmount, TextView tvRemainQuantity, TextView tvStatus, TextView tvAction) {
      super(_bindingComponent, _root, _localFieldCount);
      this.divider = divider;
      this.tvTaskName = tvTaskName;
      this.tvTaskType = tvTaskType;
      this.tvRewardAmount = tvRewardAmount;
      this.tvRemainQuantity = tvRemainQuantity;
      this.tvStatus = tvStatus;
      this.tvAction = tvAction;
   }

   @NonNull
   public static ItemMyFollowersTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemMyFollowersTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemMyFollowersTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_followers_task, root, attachToRoot, component);
   }
}
