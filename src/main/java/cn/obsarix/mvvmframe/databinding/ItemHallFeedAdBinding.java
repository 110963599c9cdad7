/*
 * Exposes the AdSlotView of a hall feed ad row; the constructor keeps it and passes the other
 * arguments to ViewDataBinding.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;

public abstract class ItemHallFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adSlot;

   public ItemHallFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adSlot) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adSlot = adSlot;
   }
}
