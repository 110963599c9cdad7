/*
 * Holds the system notification screen's empty-state view, RecyclerView and two AdSlotViews, all
 * cast and passed in by a subclass and stored once in final fields. No view model field exists, so
 * only these view references are exposed.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;

public abstract class FragmentMessageSystemNotifyBinding extends ViewDataBinding {

  public final EmptyStateView emptyStateView;

  public final RecyclerView recyclerView;

  public final AdSlotView vMessageSystemMiddleAd;

  public final AdSlotView vMessageSystemTopAd;

  public FragmentMessageSystemNotifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStateView emptyStateView, RecyclerView recyclerView,
      AdSlotView vMessageSystemMiddleAd, AdSlotView vMessageSystemTopAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.vMessageSystemMiddleAd = vMessageSystemMiddleAd;
    this.vMessageSystemTopAd = vMessageSystemTopAd;
  }
}
