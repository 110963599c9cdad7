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

/** Binding for R.layout.item_my_order_sub_task (stands in for the generated class). */
public abstract class ItemMyOrderSubTaskBinding extends ViewDataBinding {
   @NonNull
   public final View viewDivider;
   @NonNull
   public final TextView tvTaskName;
   @NonNull
   public final TextView tvTaskType;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final TextView tvReward;
   @NonNull
   public final TextView tvQuantity;
   @NonNull
   public final TextView tvActionBtn;

   public ItemMyOrderSubTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewDivider, TextView tvTaskName, TextView tvTaskType, TextView tvStatus, TextView tvReward, TextView tvQuantity, TextView tvActionBtn) {
      super(_bindingComponent, _root, _localFieldCount);
      this.viewDivider = viewDivider;
      this.tvTaskName = tvTaskName;
      this.tvTaskType = tvTaskType;
      this.tvStatus = tvStatus;
      this.tvReward = tvReward;
      this.tvQuantity = tvQuantity;
      this.tvActionBtn = tvActionBtn;
   }

   @NonNull
   public static ItemMyOrderSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemMyOrderSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemMyOrderSubTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_order_sub_task, root, attachToRoot, component);
   }
}
