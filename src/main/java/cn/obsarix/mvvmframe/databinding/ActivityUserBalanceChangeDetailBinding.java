package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserBalanceChangeDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnFilter;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.EmptyStateView emptyView;
    @NonNull
    public final android.widget.LinearLayout llAmountType;
    @NonNull
    public final android.widget.LinearLayout llChangeType;
    @NonNull
    public final android.widget.LinearLayout llEndDate;
    @NonNull
    public final android.widget.LinearLayout llFundDirection;
    @NonNull
    public final android.widget.LinearLayout llStartDate;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvAmountType;
    @NonNull
    public final android.widget.TextView tvChangeType;
    @NonNull
    public final android.widget.TextView tvEndDate;
    @NonNull
    public final android.widget.TextView tvFundDirection;
    @NonNull
    public final android.widget.TextView tvTotalChange;
    @NonNull
    public final android.widget.TextView tvStartDate;
    @NonNull
    public final android.widget.TextView tvTotalExpense;
    @NonNull
    public final android.widget.TextView tvTotalIncome;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView bottomAdContainer;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView emptyFeedAdContainer;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.UserBalanceChangeDetailViewModel mViewModel;

    public ActivityUserBalanceChangeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnFilter
        , cn.obsarix.mvvmframe.widgets.EmptyStateView emptyView
        , android.widget.LinearLayout llAmountType
        , android.widget.LinearLayout llChangeType
        , android.widget.LinearLayout llEndDate
        , android.widget.LinearLayout llFundDirection
        , android.widget.LinearLayout llStartDate
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvAmountType
        , android.widget.TextView tvChangeType
        , android.widget.TextView tvEndDate
        , android.widget.TextView tvFundDirection
        , android.widget.TextView tvTotalChange
        , android.widget.TextView tvStartDate
        , android.widget.TextView tvTotalExpense
        , android.widget.TextView tvTotalIncome
        , cn.obsarix.mvvmframe.widgets.AdSlotView bottomAdContainer
        , cn.obsarix.mvvmframe.widgets.AdSlotView emptyFeedAdContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFilter = btnFilter;
        this.emptyView = emptyView;
        this.llAmountType = llAmountType;
        this.llChangeType = llChangeType;
        this.llEndDate = llEndDate;
        this.llFundDirection = llFundDirection;
        this.llStartDate = llStartDate;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tvAmountType = tvAmountType;
        this.tvChangeType = tvChangeType;
        this.tvEndDate = tvEndDate;
        this.tvFundDirection = tvFundDirection;
        this.tvTotalChange = tvTotalChange;
        this.tvStartDate = tvStartDate;
        this.tvTotalExpense = tvTotalExpense;
        this.tvTotalIncome = tvTotalIncome;
        this.bottomAdContainer = bottomAdContainer;
        this.emptyFeedAdContainer = emptyFeedAdContainer;
    }
}
