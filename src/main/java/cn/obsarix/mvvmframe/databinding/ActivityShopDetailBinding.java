/*
 * Holds final references to a screen's title bar, refresh container, content layout and list, and
 * to the child binding of an included card. The constructor sets them all once. The view-model
 * field is left for a subclass setter.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.ShopDetailViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * layoutShopInfo is the binding of an included layout, not a view. The card's own views are reached
 * through it.
 */
public abstract class ActivityShopDetailBinding extends ViewDataBinding {
  public ShopDetailViewModel mViewModel;

  public final LayoutShopInfoCardBinding layoutShopInfo;

  public final LinearLayout contentLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  public ActivityShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutShopInfoCardBinding layoutShopInfo, LinearLayout contentLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TitleView titleView) {
    // Only stores the child binding. Forwarding invalidation, pending checks and the lifecycle
    // owner to it is left to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutShopInfo = layoutShopInfo;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
