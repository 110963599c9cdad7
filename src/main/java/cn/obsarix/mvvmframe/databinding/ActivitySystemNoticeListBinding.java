/*
 * Declares the system notice list binding with four typed views: an EmptyStateView, a
 * SmartRefreshLayout, a RecyclerView and a TitleView. A subclass hands them in through the
 * constructor, and they cannot be reassigned.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 系统通知列表页
 */
public abstract class ActivitySystemNoticeListBinding extends ViewDataBinding {
    public final EmptyStateView emptyStateView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TitleView titleView;

    /**
     * Each view parameter is stored in the field of the same name. The subclass must pass them in
     * this order: empty state, refresh layout, list, title.
     */
    public ActivitySystemNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyStateView emptyStateView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateView = emptyStateView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
