package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPurchaseHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleBar;

    public ActivityPurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , cn.obsarix.mvvmframe.widgets.TitleView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
