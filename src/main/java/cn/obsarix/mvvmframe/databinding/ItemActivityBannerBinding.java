package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_activity_banner. It holds no views of its own.
 */
public abstract class ItemActivityBannerBinding extends ViewDataBinding {
   public ItemActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
