package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFansManageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.EmptyStateView emptyStateView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;

    public ActivityFansManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        , cn.obsarix.mvvmframe.widgets.EmptyStateView emptyStateView
        , android.widget.TextView firstTextView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.emptyStateView = emptyStateView;
        this.firstTextView = firstTextView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.titleView = titleView;
    }
}
