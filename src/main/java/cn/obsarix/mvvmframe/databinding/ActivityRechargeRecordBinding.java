/*
 * Holds typed references to a screen's title bar, pull-to-refresh container, list and empty-state
 * view. The constructor fills them once and they are final afterwards. A subclass resolves the
 * views and passes them in.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.RechargeRecordViewModel;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
  /**
   * Not final: a subclass setter assigns it after construction, and it stays null until then.
   */
  public RechargeRecordViewModel mViewModel;

  public final EmptyStateView emptyStateView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  public ActivityRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyStateView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
