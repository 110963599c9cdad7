package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBalanceChangeDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnFilter;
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
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvAmountType;
    @NonNull
    public final android.widget.TextView tvChangeType;
    @NonNull
    public final android.widget.TextView tvCurrentBalance;
    @NonNull
    public final android.widget.TextView tvEndDate;
    @NonNull
    public final android.widget.TextView tvFundDirection;
    @NonNull
    public final android.widget.TextView tvStartDate;
    @NonNull
    public final android.widget.TextView tvTotalExpenditure;
    @NonNull
    public final android.widget.TextView tvTotalIncome;

    public ActivityBalanceChangeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnFilter
        , cn.obsarix.mvvmframe.widgets.EmptyStateView emptyView
        , android.widget.LinearLayout llAmountType
        , android.widget.LinearLayout llChangeType
        , android.widget.LinearLayout llEndDate
        , android.widget.LinearLayout llFundDirection
        , android.widget.LinearLayout llStartDate
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvAmountType
        , android.widget.TextView tvChangeType
        , android.widget.TextView tvCurrentBalance
        , android.widget.TextView tvEndDate
        , android.widget.TextView tvFundDirection
        , android.widget.TextView tvStartDate
        , android.widget.TextView tvTotalExpenditure
        , android.widget.TextView tvTotalIncome
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFilter = btnFilter;
        this.emptyView = emptyView;
        this.llAmountType = llAmountType;
        this.llChangeType = llChangeType;
        this.llEndDate = llEndDate;
        this.llFundDirection = llFundDirection;
        this.llStartDate = llStartDate;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.tvAmountType = tvAmountType;
        this.tvChangeType = tvChangeType;
        this.tvCurrentBalance = tvCurrentBalance;
        this.tvEndDate = tvEndDate;
        this.tvFundDirection = tvFundDirection;
        this.tvStartDate = tvStartDate;
        this.tvTotalExpenditure = tvTotalExpenditure;
        this.tvTotalIncome = tvTotalIncome;
    }
}
