package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;

/** Binding for R.layout.item_withdraw_record_feed_ad (stands in for the generated class). */
public abstract class ItemWithdrawRecordFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adContainer;

   public ItemWithdrawRecordFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adContainer = adContainer;
   }
}
