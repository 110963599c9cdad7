/*
 * A binding base with no view references: it forwards its three arguments to ViewDataBinding and
 * keeps a view-model field that a subclass may fill.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.viewmodels.shop.ShopEntryViewModel;

public abstract class ActivityShopEntryBinding extends ViewDataBinding {
  public ShopEntryViewModel mViewModel;

  public ActivityShopEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
