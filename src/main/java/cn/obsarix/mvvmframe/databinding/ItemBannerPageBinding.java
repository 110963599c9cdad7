package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_banner_page. It holds no views of its own.
 */
public abstract class ItemBannerPageBinding extends ViewDataBinding {
   public ItemBannerPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
