/*
 * Base binding for an orders screen with tabs, a pull-to-refresh list, an empty state and two ad
 * slots, plus a bindable MyOrdersViewModel field. The Impl subclass supplies all seven views
 * through the constructor and does the dirty tracking.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel;
import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final view fields, each set once in the constructor and never null. vMyOrdersBottomAd and adSlotBottom
 * share a type, so a swap in argument order would compile unnoticed.
 */
public abstract class ActivityMyOrdersBinding extends ViewDataBinding {

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final cn.obsarix.mvvmframe.widgets.TitleView titleView;

  @NonNull
  public final AdSlotView vMyOrdersBottomAd;

  @NonNull
  public final AdSlotView adSlotBottom;

  /**
   * Written by the Impl's setViewModel, which stores it without scheduling a bind.
   */
  @Bindable
  public MyOrdersViewModel mViewModel;

  public ActivityMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyState, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TabLayout tabLayout, TitleView titleView, AdSlotView vMyOrdersBottomAd, AdSlotView adSlotBottom) {
    // Passing _localFieldCount on lets the subclass decide how many observable fields are tracked;
    // the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.vMyOrdersBottomAd = vMyOrdersBottomAd;
    this.adSlotBottom = adSlotBottom;
  }
}
