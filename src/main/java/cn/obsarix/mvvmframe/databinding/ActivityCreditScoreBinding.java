package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCreditScoreBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.CreditGaugeView creditGauge;
    @NonNull
    public final android.widget.LinearLayout levelLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelList;
    @NonNull
    public final android.widget.LinearLayout overviewLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout recordRefreshLayout;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvAccountStatus;
    @NonNull
    public final android.widget.TextView tvLevelDesc;
    @NonNull
    public final android.widget.TextView tvScore;
    @NonNull
    public final android.widget.TextView tvTabLevels;
    @NonNull
    public final android.widget.TextView tvTabOverview;
    @NonNull
    public final android.widget.TextView tvTabRecords;
    @NonNull
    public final android.widget.TextView tvTaskStatus;
    @NonNull
    public final android.widget.TextView tvWithdrawStatus;
    @NonNull
    public final android.view.View viewProgress;
    @NonNull
    public final android.view.View viewTabIndicator;

    public ActivityCreditScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.CreditGaugeView creditGauge
        , android.widget.LinearLayout levelLayout
        , androidx.recyclerview.widget.RecyclerView levelList
        , android.widget.LinearLayout overviewLayout
        , androidx.recyclerview.widget.RecyclerView recordList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout recordRefreshLayout
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvAccountStatus
        , android.widget.TextView tvLevelDesc
        , android.widget.TextView tvScore
        , android.widget.TextView tvTabLevels
        , android.widget.TextView tvTabOverview
        , android.widget.TextView tvTabRecords
        , android.widget.TextView tvTaskStatus
        , android.widget.TextView tvWithdrawStatus
        , android.view.View viewProgress
        , android.view.View viewTabIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditGauge = creditGauge;
        this.levelLayout = levelLayout;
        this.levelList = levelList;
        this.overviewLayout = overviewLayout;
        this.recordList = recordList;
        this.recordRefreshLayout = recordRefreshLayout;
        this.titleView = titleView;
        this.tvAccountStatus = tvAccountStatus;
        this.tvLevelDesc = tvLevelDesc;
        this.tvScore = tvScore;
        this.tvTabLevels = tvTabLevels;
        this.tvTabOverview = tvTabOverview;
        this.tvTabRecords = tvTabRecords;
        this.tvTaskStatus = tvTaskStatus;
        this.tvWithdrawStatus = tvWithdrawStatus;
        this.viewProgress = viewProgress;
        this.viewTabIndicator = viewTabIndicator;
    }
}
