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

/** Binding for R.layout.item_shop_detail_subtask (stands in for the generated class). */
public abstract class ItemShopDetailSubtaskBinding extends ViewDataBinding {
   @NonNull
   public final View viewDivider;
   @NonNull
   public final TextView tvSubtaskName;
   @NonNull
   public final TextView tvSubtaskType;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final TextView tvSubtaskReward;
   @NonNull
   public final TextView tvRemaining;
   @NonNull
   public final TextView btnAction;

   public ItemShopDetailSubtaskBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewDivider, TextView tvSubtaskName, TextView tvSubtaskType, TextView tvStatus, TextView tvSubtaskReward, TextView tvRemaining, TextView btnAction) {
      super(_bindingComponent, _root, _localFieldCount);
      this.viewDivider = viewDivider;
      this.tvSubtaskName = tvSubtaskName;
      this.tvSubtaskType = tvSubtaskType;
      this.tvStatus = tvStatus;
      this.tvSubtaskReward = tvSubtaskReward;
      this.tvRemaining = tvRemaining;
      this.btnAction = btnAction;
   }

   @NonNull
   public static ItemShopDetailSubtaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemShopDetailSubtaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemShopDetailSubtaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_shop_detail_subtask, root, attachToRoot, component);
   }
}
