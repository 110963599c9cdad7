/*
 * Base binding for a followers list screen: it holds final references to nine views from the
 * inflated layout and a bindable view-model field. It contains no binding logic of its own. The
 * Impl subclass supplies the views through the constructor and does the dirty tracking.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.MyFollowersViewModel;
import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyFollowersBinding extends ViewDataBinding {

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final cn.obsarix.mvvmframe.widgets.TitleView titleView;

  /**
   * countText1 to countText3 share the TextView type, so only their position in the constructor
   * tells them apart.
   */
  @NonNull
  public final TextView countText1;

  @NonNull
  public final TextView countText2;

  @NonNull
  public final TextView countText3;

  @NonNull
  public final AdSlotView vMyFollowersBottomAd;

  @NonNull
  public final View viewSortIndicator;

  /**
   * Public, and written in the shown code only by setViewModel in the Impl, which neither marks it
   * dirty nor schedules a bind.
   */
  @Bindable
  public MyFollowersViewModel mViewModel;

  public ActivityMyFollowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyState, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      TitleView titleView, TextView countText1, TextView countText2, TextView countText3,
      AdSlotView vMyFollowersBottomAd, View viewSortIndicator) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.countText1 = countText1;
    this.countText2 = countText2;
    this.countText3 = countText3;
    this.vMyFollowersBottomAd = vMyFollowersBottomAd;
    this.viewSortIndicator = viewSortIndicator;
  }
}
