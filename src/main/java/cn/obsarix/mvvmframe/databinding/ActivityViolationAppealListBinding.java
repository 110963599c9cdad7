/*
 * Holds final references to a list screen's views: two LinearLayouts, a SmartRefreshLayout, a
 * RecyclerView, a TitleView and three TextViews. Each is set once, through the constructor in its
 * parameter order. Alongside them sits a ViolationAppealListViewModel reference, which stays null
 * until assigned.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealListViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityViolationAppealListBinding extends ViewDataBinding {
  public final LinearLayout layoutAppealStatus;

  public final LinearLayout layoutViolationType;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  public final TextView tvAppealStatus;

  /**
   * Typed as a plain TextView, unlike the EmptyStateView fields of the other list bindings here,
   * so only TextView calls apply to it.
   */
  public final TextView emptyView;

  public final TextView tvViolationType;

  /**
   * Public and mutable, and null until something assigns it.
   */
  public ViolationAppealListViewModel mViewModel;

  public ActivityViolationAppealListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutAppealStatus, LinearLayout layoutViolationType,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TitleView titleView,
      TextView tvAppealStatus, TextView emptyView, TextView tvViolationType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAppealStatus = layoutAppealStatus;
    this.layoutViolationType = layoutViolationType;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvAppealStatus = tvAppealStatus;
    this.emptyView = emptyView;
    this.tvViolationType = tvViolationType;
  }
}
