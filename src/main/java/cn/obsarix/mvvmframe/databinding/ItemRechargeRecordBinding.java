package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_recharge_record (stands in for the generated class). */
public abstract class ItemRechargeRecordBinding extends ViewDataBinding {
   @NonNull
   public final TextView fourthText;
   @NonNull
   public final TextView secondText;
   @NonNull
   public final TextView thirdText;
   @NonNull
   public final TextView firstText;

   public ItemRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fourthText, TextView secondText, TextView thirdText, TextView firstText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.fourthText = fourthText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.firstText = firstText;
   }
}
