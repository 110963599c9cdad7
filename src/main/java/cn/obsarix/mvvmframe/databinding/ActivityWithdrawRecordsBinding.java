/*
 * Holds final references to five views: an EmptyStateView, a SmartRefreshLayout, a RecyclerView, a
 * TitleView and an AdSlotView. Each is set once, through the constructor in its parameter order.
 * Unlike the other abstract bindings here, it declares no view model field.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityWithdrawRecordsBinding extends ViewDataBinding {
  public final EmptyStateView emptyView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  /**
   * Typed AdSlotView, so callers use that class's API directly rather than a generic container's.
   */
  public final AdSlotView adContainer;

  public ActivityWithdrawRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStateView emptyView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, TitleView titleView, AdSlotView adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.adContainer = adContainer;
  }
}
