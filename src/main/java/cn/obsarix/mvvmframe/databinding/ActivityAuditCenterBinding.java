/*
 * Declares the same set of views as the arbitration binding (an EmptyStateView, a
 * SmartRefreshLayout, a RecyclerView, a TabLayout and a TitleView) but types its view model field
 * as AuditCenterViewModel. The views are final and set once through the constructor, while the
 * view model stays mutable for a subclass setter to fill.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.AuditCenterViewModel;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAuditCenterBinding extends ViewDataBinding {
  public AuditCenterViewModel viewModel;

  public final EmptyStateView emptyStateView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final TitleView titleView;

  /**
   * Each view arrives already cast by a generated subclass; the types are distinct, so argument
   * order errors fail at compile time, and _localFieldCount passes through to ViewDataBinding.
   */
  public ActivityAuditCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyStateView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TabLayout tabLayout, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }
}
