package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout layoutLoading;
    @NonNull
    public final android.widget.ImageView ivRulesArrow;
    @NonNull
    public final android.widget.LinearLayout layoutAttendance;
    @NonNull
    public final android.widget.LinearLayout layoutBreakAttendance;
    @NonNull
    public final android.widget.LinearLayout layoutHighCommission;
    @NonNull
    public final android.widget.LinearLayout layoutLeaderboard;
    @NonNull
    public final android.widget.LinearLayout llProgressContainer;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.widget.LinearLayout llRulesHeader;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvBreakAttendance;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvHighCommission;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvLeaderboard;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvTodayAttendance;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;
    @NonNull
    public final android.view.View statusBarSpacer;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.view.View vTabIndicator;
    @NonNull
    public final android.widget.TextView tvHeaderExtra;
    @NonNull
    public final android.widget.TextView tvMarquee;
    @NonNull
    public final android.widget.TextView tvHeaderDesc;
    @NonNull
    public final android.widget.TextView tvBreakCount;
    @NonNull
    public final android.widget.TextView tvCountdownDay;
    @NonNull
    public final android.widget.TextView tvCountdownHour;
    @NonNull
    public final android.widget.TextView tvCountdownMinute;
    @NonNull
    public final android.widget.TextView tvCountdownSecond;
    @NonNull
    public final android.widget.TextView tvGoEarn;
    @NonNull
    public final android.widget.TextView tvActivityName;
    @NonNull
    public final android.widget.TextView tvRulesContent;
    @NonNull
    public final android.widget.TextView tvRulesToggle;
    @NonNull
    public final android.widget.TextView tvTabAttendance;
    @NonNull
    public final android.widget.TextView tvTabHighCommission;
    @NonNull
    public final android.widget.TextView tvTabLeaderboard;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView vActivityBottomAd;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView vActivityMiddleAd;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.ActivityViewModel mViewModel;

    public FragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , android.widget.FrameLayout layoutLoading
        , android.widget.ImageView ivRulesArrow
        , android.widget.LinearLayout layoutAttendance
        , android.widget.LinearLayout layoutBreakAttendance
        , android.widget.LinearLayout layoutHighCommission
        , android.widget.LinearLayout layoutLeaderboard
        , android.widget.LinearLayout llProgressContainer
        , android.widget.LinearLayout layoutHeader
        , android.widget.LinearLayout llRulesHeader
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvBreakAttendance
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvHighCommission
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvLeaderboard
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvTodayAttendance
        , androidx.core.widget.NestedScrollView scrollContent
        , android.view.View statusBarSpacer
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.view.View vTabIndicator
        , android.widget.TextView tvHeaderExtra
        , android.widget.TextView tvMarquee
        , android.widget.TextView tvHeaderDesc
        , android.widget.TextView tvBreakCount
        , android.widget.TextView tvCountdownDay
        , android.widget.TextView tvCountdownHour
        , android.widget.TextView tvCountdownMinute
        , android.widget.TextView tvCountdownSecond
        , android.widget.TextView tvGoEarn
        , android.widget.TextView tvActivityName
        , android.widget.TextView tvRulesContent
        , android.widget.TextView tvRulesToggle
        , android.widget.TextView tvTabAttendance
        , android.widget.TextView tvTabHighCommission
        , android.widget.TextView tvTabLeaderboard
        , cn.obsarix.mvvmframe.widgets.AdSlotView vActivityBottomAd
        , cn.obsarix.mvvmframe.widgets.AdSlotView vActivityMiddleAd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.layoutLoading = layoutLoading;
        this.ivRulesArrow = ivRulesArrow;
        this.layoutAttendance = layoutAttendance;
        this.layoutBreakAttendance = layoutBreakAttendance;
        this.layoutHighCommission = layoutHighCommission;
        this.layoutLeaderboard = layoutLeaderboard;
        this.llProgressContainer = llProgressContainer;
        this.layoutHeader = layoutHeader;
        this.llRulesHeader = llRulesHeader;
        this.rvBreakAttendance = rvBreakAttendance;
        this.rvHighCommission = rvHighCommission;
        this.rvLeaderboard = rvLeaderboard;
        this.rvTodayAttendance = rvTodayAttendance;
        this.scrollContent = scrollContent;
        this.statusBarSpacer = statusBarSpacer;
        this.refreshLayout = refreshLayout;
        this.vTabIndicator = vTabIndicator;
        this.tvHeaderExtra = tvHeaderExtra;
        this.tvMarquee = tvMarquee;
        this.tvHeaderDesc = tvHeaderDesc;
        this.tvBreakCount = tvBreakCount;
        this.tvCountdownDay = tvCountdownDay;
        this.tvCountdownHour = tvCountdownHour;
        this.tvCountdownMinute = tvCountdownMinute;
        this.tvCountdownSecond = tvCountdownSecond;
        this.tvGoEarn = tvGoEarn;
        this.tvActivityName = tvActivityName;
        this.tvRulesContent = tvRulesContent;
        this.tvRulesToggle = tvRulesToggle;
        this.tvTabAttendance = tvTabAttendance;
        this.tvTabHighCommission = tvTabHighCommission;
        this.tvTabLeaderboard = tvTabLeaderboard;
        this.vActivityBottomAd = vActivityBottomAd;
        this.vActivityMiddleAd = vActivityMiddleAd;
    }
}
