package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_user_balance_change (stands in for the generated class). */
public abstract class ItemUserBalanceChangeBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvChangeType;
   @NonNull
   public final TextView tvAmount;
   @NonNull
   public final TextView tvFlowInfo;
   @NonNull
   public final TextView tvSourceTime;
   @NonNull
   public final TextView tvRemark;
   @NonNull
   public final TextView tvBalanceBefore;
   @NonNull
   public final TextView tvBalanceAfter;

   public ItemUserBalanceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvChangeType, TextView tvAmount, TextView tvFlowInfo, TextView tvSourceTime, TextView tvRemark, TextView tvBalanceBefore, TextView tvBalanceAfter) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvChangeType = tvChangeType;
      this.tvAmount = tvAmount;
      this.tvFlowInfo = tvFlowInfo;
      this.tvSourceTime = tvSourceTime;
      this.tvRemark = tvRemark;
      this.tvBalanceBefore = tvBalanceBefore;
      this.tvBalanceAfter = tvBalanceAfter;
   }
}
