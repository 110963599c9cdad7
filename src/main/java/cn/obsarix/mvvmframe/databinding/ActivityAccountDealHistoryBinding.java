/*
 * Holds typed references to three views of one inflated layout (a SmartRefreshLayout, a
 * RecyclerView and a TitleView) plus a view model field. The views are final and set once by a
 * generated subclass, while viewModel stays mutable and is written by that subclass's setter.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.AccountDealHistoryViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAccountDealHistoryBinding extends ViewDataBinding {
  public AccountDealHistoryViewModel viewModel;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  /**
   * The three views arrive already cast by the subclass; _localFieldCount is handed straight to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public ActivityAccountDealHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
