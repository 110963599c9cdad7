/*
 * Holds final references to a screen's views: an EmptyStateView, a SmartRefreshLayout, a
 * RecyclerView, a TabLayout and a TitleView. Each is set once, through the constructor in its
 * parameter order. Beside them sits a TaskManageViewModel reference, which is null until something
 * assigns it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskManageBinding extends ViewDataBinding {
  public final EmptyStateView emptyView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final TitleView titleView;

  /**
   * Not final and set after construction, so code that reads it must allow for null.
   */
  public TaskManageViewModel mViewModel;

  public ActivityTaskManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TabLayout tabLayout, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }
}
