package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCpaTaskDetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clExtraInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clQuickEntrance;
    @NonNull
    public final android.widget.LinearLayout countdownContainer;
    @NonNull
    public final android.widget.ImageView ivMerchantAvatar;
    @NonNull
    public final android.widget.ImageView ivMerchantDeposit;
    @NonNull
    public final android.widget.ImageView ivTargeIcon;
    @NonNull
    public final android.widget.ImageView ivTaskIcon;
    @NonNull
    public final android.widget.LinearLayout llBottomExtra;
    @NonNull
    public final android.widget.LinearLayout llBottomMain;
    @NonNull
    public final android.widget.LinearLayout llBottomMore;
    @NonNull
    public final android.widget.LinearLayout llBottomSecondary;
    @NonNull
    public final android.widget.LinearLayout llCountdown;
    @NonNull
    public final android.widget.LinearLayout llOperate;
    @NonNull
    public final android.widget.LinearLayout llStepsContainer;
    @NonNull
    public final android.widget.LinearLayout llTaskTips;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMerchantTags;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPhaseTabs;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvAuditDuration;
    @NonNull
    public final android.widget.TextView tvBottomHint;
    @NonNull
    public final android.widget.TextView tvBottomMain;
    @NonNull
    public final android.widget.TextView tvBottomNotice;
    @NonNull
    public final android.widget.TextView tvCountdownEnded;
    @NonNull
    public final android.widget.TextView tvCountdownHour;
    @NonNull
    public final android.widget.TextView tvCountdownMinute;
    @NonNull
    public final android.widget.TextView tvCountdownSecond;
    @NonNull
    public final android.widget.TextView tvCurrentReward;
    @NonNull
    public final android.widget.TextView tvHour;
    @NonNull
    public final android.widget.TextView tvMerchantName;
    @NonNull
    public final android.widget.TextView tvMinute;
    @NonNull
    public final android.widget.TextView tvSecond;
    @NonNull
    public final android.widget.TextView tvTaskDesc;
    @NonNull
    public final android.widget.TextView tvTaskDuration;
    @NonNull
    public final android.widget.TextView tvTaskName;
    @NonNull
    public final android.widget.TextView tvTaskTips;
    @NonNull
    public final android.widget.TextView tvTaskType;
    @NonNull
    public final android.widget.TextView tvTotalEarnNum;
    @NonNull
    public final android.widget.TextView tvTotalReward;

    public ActivityCpaTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clExtraInfo
        , androidx.constraintlayout.widget.ConstraintLayout clQuickEntrance
        , android.widget.LinearLayout countdownContainer
        , android.widget.ImageView ivMerchantAvatar
        , android.widget.ImageView ivMerchantDeposit
        , android.widget.ImageView ivTargeIcon
        , android.widget.ImageView ivTaskIcon
        , android.widget.LinearLayout llBottomExtra
        , android.widget.LinearLayout llBottomMain
        , android.widget.LinearLayout llBottomMore
        , android.widget.LinearLayout llBottomSecondary
        , android.widget.LinearLayout llCountdown
        , android.widget.LinearLayout llOperate
        , android.widget.LinearLayout llStepsContainer
        , android.widget.LinearLayout llTaskTips
        , androidx.recyclerview.widget.RecyclerView rvMerchantTags
        , androidx.recyclerview.widget.RecyclerView rvPhaseTabs
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvAuditDuration
        , android.widget.TextView tvBottomHint
        , android.widget.TextView tvBottomMain
        , android.widget.TextView tvBottomNotice
        , android.widget.TextView tvCountdownEnded
        , android.widget.TextView tvCountdownHour
        , android.widget.TextView tvCountdownMinute
        , android.widget.TextView tvCountdownSecond
        , android.widget.TextView tvCurrentReward
        , android.widget.TextView tvHour
        , android.widget.TextView tvMerchantName
        , android.widget.TextView tvMinute
        , android.widget.TextView tvSecond
        , android.widget.TextView tvTaskDesc
        , android.widget.TextView tvTaskDuration
        , android.widget.TextView tvTaskName
        , android.widget.TextView tvTaskTips
        , android.widget.TextView tvTaskType
        , android.widget.TextView tvTotalEarnNum
        , android.widget.TextView tvTotalReward
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clExtraInfo = clExtraInfo;
        this.clQuickEntrance = clQuickEntrance;
        this.countdownContainer = countdownContainer;
        this.ivMerchantAvatar = ivMerchantAvatar;
        this.ivMerchantDeposit = ivMerchantDeposit;
        this.ivTargeIcon = ivTargeIcon;
        this.ivTaskIcon = ivTaskIcon;
        this.llBottomExtra = llBottomExtra;
        this.llBottomMain = llBottomMain;
        this.llBottomMore = llBottomMore;
        this.llBottomSecondary = llBottomSecondary;
        this.llCountdown = llCountdown;
        this.llOperate = llOperate;
        this.llStepsContainer = llStepsContainer;
        this.llTaskTips = llTaskTips;
        this.rvMerchantTags = rvMerchantTags;
        this.rvPhaseTabs = rvPhaseTabs;
        this.titleView = titleView;
        this.tvAuditDuration = tvAuditDuration;
        this.tvBottomHint = tvBottomHint;
        this.tvBottomMain = tvBottomMain;
        this.tvBottomNotice = tvBottomNotice;
        this.tvCountdownEnded = tvCountdownEnded;
        this.tvCountdownHour = tvCountdownHour;
        this.tvCountdownMinute = tvCountdownMinute;
        this.tvCountdownSecond = tvCountdownSecond;
        this.tvCurrentReward = tvCurrentReward;
        this.tvHour = tvHour;
        this.tvMerchantName = tvMerchantName;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.tvTaskDesc = tvTaskDesc;
        this.tvTaskDuration = tvTaskDuration;
        this.tvTaskName = tvTaskName;
        this.tvTaskTips = tvTaskTips;
        this.tvTaskType = tvTaskType;
        this.tvTotalEarnNum = tvTotalEarnNum;
        this.tvTotalReward = tvTotalReward;
    }
}
