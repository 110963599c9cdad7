package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;

/**
 * The row around one ad slot, shown only once an ad fills it.
 */
public abstract class ItemMessageFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adSlotView;

   public ItemMessageFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adSlotView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adSlotView = adSlotView;
   }
}
