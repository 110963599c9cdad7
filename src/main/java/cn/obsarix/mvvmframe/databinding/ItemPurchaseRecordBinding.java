package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_purchase_record (stands in for the generated class). */
public abstract class ItemPurchaseRecordBinding extends ViewDataBinding {
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView specText;
   @NonNull
   public final TextView amountText;

   public ItemPurchaseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView statusText, TextView timeText, TextView specText, TextView amountText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.nameText = nameText;
      this.statusText = statusText;
      this.timeText = timeText;
      this.specText = specText;
      this.amountText = amountText;
   }
}
