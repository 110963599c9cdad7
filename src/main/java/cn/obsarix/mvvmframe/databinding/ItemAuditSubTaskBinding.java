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

/**
 * Binding for item_audit_sub_task: one sub-task row with its stats and actions.
 */
public abstract class ItemAuditSubTaskBinding extends ViewDataBinding {
   @NonNull
   public final View viewDivider;
   @NonNull
   public final TextView tvTaskName;
   @NonNull
   public final TextView tvTaskType;
   @NonNull
   public final TextView tvReward;
   @NonNull
   public final TextView tvProgress;
   @NonNull
   public final TextView tvPendingCount;
   @NonNull
   public final TextView tvTertiaryAction;
   @NonNull
   public final TextView tvSecondaryAction;
   @NonNull
   public final TextView tvAuditAction;

   public ItemAuditSubTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewDivider, TextView tvTaskName, TextView tvTaskType, TextView tvReward, TextView tvProgress, TextView tvPendingCount, TextView tvTertiaryAction, TextView tvSecondaryAction, TextView tvAuditAction) {
      super(_bindingComponent, _root, _localFieldCount);
      this.viewDivider = viewDivider;
      this.tvTaskName = tvTaskName;
      this.tvTaskType = tvTaskType;
      this.tvReward = tvReward;
      this.tvProgress = tvProgress;
      this.tvPendingCount = tvPendingCount;
      this.tvTertiaryAction = tvTertiaryAction;
      this.tvSecondaryAction = tvSecondaryAction;
      this.tvAuditAction = tvAuditAction;
   }

   @NonNull
   public static ItemAuditSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemAuditSubTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemAuditSubTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audit_sub_task, root, attachToRoot, component);
   }
}
