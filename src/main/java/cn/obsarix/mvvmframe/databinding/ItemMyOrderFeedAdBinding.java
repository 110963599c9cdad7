package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;

/** Binding for R.layout.item_my_order_feed_ad (stands in for the generated class). */
public abstract class ItemMyOrderFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adSlot;

   public ItemMyOrderFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adSlot) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adSlot = adSlot;
   }
}
