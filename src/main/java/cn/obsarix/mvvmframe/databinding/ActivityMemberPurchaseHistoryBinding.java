/*
 * Holds four final view references, including a SmartRefreshLayout and a RecyclerView, plus a
 * mutable, nullable view model field that the subclass's setViewModel writes. This class declares
 * no static inflate helpers.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMemberPurchaseHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    /**
     * Not final, so the reference can be replaced at any time; it stays null until setViewModel
     * assigns it.
     */
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.MemberPurchaseHistoryViewModel viewModel;

    public ActivityMemberPurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
    ) {
        // Only the views are set here, so viewModel starts as null.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
