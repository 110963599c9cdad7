package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMonthMatchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivRulesArrow;
    @NonNull
    public final android.widget.LinearLayout llAttendanceContent;
    @NonNull
    public final android.widget.LinearLayout llBreakSection;
    @NonNull
    public final android.widget.LinearLayout llHighCommissionContent;
    @NonNull
    public final android.widget.LinearLayout llLeaderboardContent;
    @NonNull
    public final android.widget.LinearLayout llRulesHeader;
    @NonNull
    public final android.widget.LinearLayout llRulesContent;
    @NonNull
    public final android.view.View progressAttendanceFill;
    @NonNull
    public final android.view.View progressShareFill;
    @NonNull
    public final android.view.View progressStandardFill;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvBreakTasks;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvHighCommission;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvRank;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvToday;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.view.View statusBarSpacer;
    @NonNull
    public final android.view.View tvTabIndicator;
    @NonNull
    public final android.widget.TextView tvBreakCount;
    @NonNull
    public final android.widget.TextView tvCountdownDays;
    @NonNull
    public final android.widget.TextView tvCountdownHours;
    @NonNull
    public final android.widget.TextView tvGoEarn;
    @NonNull
    public final android.widget.TextView tvMarquee;
    @NonNull
    public final android.widget.TextView tvAttendanceCurrent;
    @NonNull
    public final android.widget.TextView tvAttendanceLabel;
    @NonNull
    public final android.widget.TextView tvAttendanceTarget;
    @NonNull
    public final android.widget.TextView tvShareCurrent;
    @NonNull
    public final android.widget.TextView tvShareLabel;
    @NonNull
    public final android.widget.TextView tvShareTarget;
    @NonNull
    public final android.widget.TextView tvStandardCurrent;
    @NonNull
    public final android.widget.TextView tvStandardLabel;
    @NonNull
    public final android.widget.TextView tvStandardTarget;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvTabAttendance;
    @NonNull
    public final android.widget.TextView tvTabHighCommission;
    @NonNull
    public final android.widget.TextView tvTabLeaderboard;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.MonthMatchViewModel viewModel;

    public ActivityMonthMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivRulesArrow
        , android.widget.LinearLayout llAttendanceContent
        , android.widget.LinearLayout llBreakSection
        , android.widget.LinearLayout llHighCommissionContent
        , android.widget.LinearLayout llLeaderboardContent
        , android.widget.LinearLayout llRulesHeader
        , android.widget.LinearLayout llRulesContent
        , android.view.View progressAttendanceFill
        , android.view.View progressShareFill
        , android.view.View progressStandardFill
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvBreakTasks
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvHighCommission
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvRank
        , cn.obsarix.mvvmframe.widgets.ExpandContentRecyclerView rvToday
        , android.widget.ScrollView scrollView
        , android.view.View statusBarSpacer
        , android.view.View tvTabIndicator
        , android.widget.TextView tvBreakCount
        , android.widget.TextView tvCountdownDays
        , android.widget.TextView tvCountdownHours
        , android.widget.TextView tvGoEarn
        , android.widget.TextView tvMarquee
        , android.widget.TextView tvAttendanceCurrent
        , android.widget.TextView tvAttendanceLabel
        , android.widget.TextView tvAttendanceTarget
        , android.widget.TextView tvShareCurrent
        , android.widget.TextView tvShareLabel
        , android.widget.TextView tvShareTarget
        , android.widget.TextView tvStandardCurrent
        , android.widget.TextView tvStandardLabel
        , android.widget.TextView tvStandardTarget
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView tvTabAttendance
        , android.widget.TextView tvTabHighCommission
        , android.widget.TextView tvTabLeaderboard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRulesArrow = ivRulesArrow;
        this.llAttendanceContent = llAttendanceContent;
        this.llBreakSection = llBreakSection;
        this.llHighCommissionContent = llHighCommissionContent;
        this.llLeaderboardContent = llLeaderboardContent;
        this.llRulesHeader = llRulesHeader;
        this.llRulesContent = llRulesContent;
        this.progressAttendanceFill = progressAttendanceFill;
        this.progressShareFill = progressShareFill;
        this.progressStandardFill = progressStandardFill;
        this.rvBreakTasks = rvBreakTasks;
        this.rvHighCommission = rvHighCommission;
        this.rvRank = rvRank;
        this.rvToday = rvToday;
        this.scrollView = scrollView;
        this.statusBarSpacer = statusBarSpacer;
        this.tvTabIndicator = tvTabIndicator;
        this.tvBreakCount = tvBreakCount;
        this.tvCountdownDays = tvCountdownDays;
        this.tvCountdownHours = tvCountdownHours;
        this.tvGoEarn = tvGoEarn;
        this.tvMarquee = tvMarquee;
        this.tvAttendanceCurrent = tvAttendanceCurrent;
        this.tvAttendanceLabel = tvAttendanceLabel;
        this.tvAttendanceTarget = tvAttendanceTarget;
        this.tvShareCurrent = tvShareCurrent;
        this.tvShareLabel = tvShareLabel;
        this.tvShareTarget = tvShareTarget;
        this.tvStandardCurrent = tvStandardCurrent;
        this.tvStandardLabel = tvStandardLabel;
        this.tvStandardTarget = tvStandardTarget;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvTabAttendance = tvTabAttendance;
        this.tvTabHighCommission = tvTabHighCommission;
        this.tvTabLeaderboard = tvTabLeaderboard;
    }
}
