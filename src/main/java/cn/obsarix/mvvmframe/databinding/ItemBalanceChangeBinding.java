package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_balance_change: one shop balance change record.
 */
public abstract class ItemBalanceChangeBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvChangeType;
   @NonNull
   public final TextView tvChangeAmount;
   @NonNull
   public final TextView tvBalanceType;
   @NonNull
   public final TextView tvBalanceBefore;
   @NonNull
   public final TextView tvBalanceAfter;
   @NonNull
   public final TextView tvRelatedBusiness;
   @NonNull
   public final TextView tvOperationNote;
   @NonNull
   public final TextView tvShopCode;
   @NonNull
   public final TextView tvCreateTime;
   @NonNull
   public final TextView tvIp;

   public ItemBalanceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvChangeType, TextView tvChangeAmount, TextView tvBalanceType, TextView tvBalanceBefore, TextView tvBalanceAfter, TextView tvRelatedBusiness, TextView tvOperationNote, TextView tvShopCode, TextView tvCreateTime, TextView tvIp) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvChangeType = tvChangeType;
      this.tvChangeAmount = tvChangeAmount;
      this.tvBalanceType = tvBalanceType;
      this.tvBalanceBefore = tvBalanceBefore;
      this.tvBalanceAfter = tvBalanceAfter;
      this.tvRelatedBusiness = tvRelatedBusiness;
      this.tvOperationNote = tvOperationNote;
      this.tvShopCode = tvShopCode;
      this.tvCreateTime = tvCreateTime;
      this.tvIp = tvIp;
   }
}
