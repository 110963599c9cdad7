package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_package_card (stands in for the generated class). */
public abstract class ItemPackageCardBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout cardLayout;
   @NonNull
   public final TextView quantityText;
   @NonNull
   public final TextView payableText;
   @NonNull
   public final TextView unitPriceText;
   @NonNull
   public final TextView originalPriceText;
   @NonNull
   public final TextView discountLabel;
   @NonNull
   public final View unavailableMask;

   public ItemPackageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardLayout, TextView quantityText, TextView payableText, TextView unitPriceText, TextView originalPriceText, TextView discountLabel, View unavailableMask) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cardLayout = cardLayout;
      this.quantityText = quantityText;
      this.payableText = payableText;
      this.unitPriceText = unitPriceText;
      this.originalPriceText = originalPriceText;
      this.discountLabel = discountLabel;
      this.unavailableMask = unavailableMask;
   }
}
