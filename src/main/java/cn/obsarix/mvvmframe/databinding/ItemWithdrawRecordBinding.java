package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_withdraw_record (stands in for the generated class). */
public abstract class ItemWithdrawRecordBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvAmount;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final TextView tvApplyTime;

   public ItemWithdrawRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAmount, TextView tvStatus, TextView tvDesc, TextView tvApplyTime) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvAmount = tvAmount;
      this.tvStatus = tvStatus;
      this.tvDesc = tvDesc;
      this.tvApplyTime = tvApplyTime;
   }
}
