package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;

/** Binding for R.layout.item_user_balance_change_feed_ad (stands in for the generated class). */
public abstract class ItemUserBalanceChangeFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adView;

   public ItemUserBalanceChangeFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adView = adView;
   }
}
