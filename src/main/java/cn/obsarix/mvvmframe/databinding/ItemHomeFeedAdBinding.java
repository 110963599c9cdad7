/*
 * Exposes the AdSlotView of the R.layout.q2 home feed ad row and provides static inflate methods.
 * The shorter overload adds DataBindingUtil's default component. The longer one inflates through
 * ViewDataBinding.inflateInternal and casts the result to this type, so adSlot is set once inflate
 * returns.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.widgets.AdSlotView;

public abstract class ItemHomeFeedAdBinding extends ViewDataBinding {
   @NonNull
   public final AdSlotView adSlot;

   public ItemHomeFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdSlotView adSlot) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adSlot = adSlot;
   }

   @NonNull
   public static ItemHomeFeedAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemHomeFeedAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true, the new row is also added to root.
      return (ItemHomeFeedAdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.q2, root, attachToRoot, component);
   }
}
