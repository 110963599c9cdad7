package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/** Binding for R.layout.item_sub_task (stands in for the generated class). */
public abstract class ItemSubTaskBinding extends ViewDataBinding {
   @NonNull
   public final TextView taskNameView;
   @NonNull
   public final TextView typeView;
   @NonNull
   public final TextView subStatusView;
   @NonNull
   public final TextView rewardView;
   @NonNull
   public final TextView statsView;
   @NonNull
   public final TextView rejectReasonView;
   @NonNull
   public final LinearLayout llPropEffects;
   @NonNull
   public final LinearLayout llActions;
   @NonNull
   public final View dividerView;

   public ItemSubTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView taskNameView, TextView typeView, TextView subStatusView, TextView rewardView, TextView statsView, TextView rejectReasonView, LinearLayout llPropEffects, LinearLayout llActions, View dividerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.taskNameView = taskNameView;
      this.typeView = typeView;
      this.subStatusView = subStatusView;
      this.rewardView = rewardView;
      this.statsView = statsView;
      this.rejectReasonView = rejectReasonView;
      this.llPropEffects = llPropEffects;
      this.llActions = llActions;
      this.dividerView = dividerView;
   }

   @NonNull
   public static ItemSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemSubTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_task, root, attachToRoot, component);
   }
}
