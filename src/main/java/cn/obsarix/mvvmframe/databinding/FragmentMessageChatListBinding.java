/*
 * Holds the chat list screen's empty-state view, SmartRefreshLayout, RecyclerView and AdSlotView,
 * each given already cast by a subclass and stored once in final fields. It has no view model
 * field, so only these view references are exposed.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMessageChatListBinding extends ViewDataBinding {

  public final EmptyStateView emptyStateView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final AdSlotView vChatListBottomAd;

  public FragmentMessageChatListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStateView emptyStateView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, AdSlotView vChatListBottomAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.vChatListBottomAd = vChatListBottomAd;
  }
}
