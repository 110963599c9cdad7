package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTaskAuditListBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.EmptyStateView emptyView;
    @NonNull
    public final android.widget.ImageView searchButton;
    @NonNull
    public final android.widget.ImageView selectAllIcon;
    @NonNull
    public final android.widget.LinearLayout batchBar;
    @NonNull
    public final android.widget.LinearLayout selectAllLayout;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView batchToggle;
    @NonNull
    public final android.widget.TextView batchPassButton;
    @NonNull
    public final android.widget.TextView batchRejectButton;
    @NonNull
    public final android.widget.TextView textView1;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.shop.TaskAuditViewModel viewModel;

    public ActivityTaskAuditListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.EmptyStateView emptyView
        , android.widget.ImageView searchButton
        , android.widget.ImageView selectAllIcon
        , android.widget.LinearLayout batchBar
        , android.widget.LinearLayout selectAllLayout
        , android.widget.LinearLayout linearLayout1
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.tabs.TabLayout tabLayout
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView batchToggle
        , android.widget.TextView batchPassButton
        , android.widget.TextView batchRejectButton
        , android.widget.TextView textView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.searchButton = searchButton;
        this.selectAllIcon = selectAllIcon;
        this.batchBar = batchBar;
        this.selectAllLayout = selectAllLayout;
        this.linearLayout1 = linearLayout1;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.batchToggle = batchToggle;
        this.batchPassButton = batchPassButton;
        this.batchRejectButton = batchRejectButton;
        this.textView1 = textView1;
    }
}
