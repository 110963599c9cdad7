/*
 * Holds typed references for one layout with a TabLayout, a RecyclerView inside a
 * SmartRefreshLayout, an EmptyStateView and a TitleView, plus a mutable view model field. The
 * views are final and are given once by a generated subclass with casts already applied; the view
 * model can be replaced later through that subclass.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.ArbitrationManageViewModel;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityArbitrationManageBinding extends ViewDataBinding {
  public ArbitrationManageViewModel viewModel;

  public final EmptyStateView emptyStateView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final TitleView titleView;

  /**
   * Parameters are positional and of distinct types, so a misplaced argument fails to compile;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityArbitrationManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStateView emptyStateView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, TabLayout tabLayout, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }
}
