package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInviteFriendBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flMyInvitations;
    @NonNull
    public final android.widget.FrameLayout flMyRewards;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llCopyLink;
    @NonNull
    public final android.widget.LinearLayout llFlowSteps;
    @NonNull
    public final android.widget.LinearLayout llPoster;
    @NonNull
    public final android.widget.LinearLayout llWechat;
    @NonNull
    public final android.widget.TextView tvCopyCode;
    @NonNull
    public final android.widget.TextView tvInviteCode;
    @NonNull
    public final android.widget.TextView tvInviteRule;
    @NonNull
    public final android.widget.TextView tvMethodLink;
    @NonNull
    public final android.widget.TextView tvMethodPoster;
    @NonNull
    public final android.widget.TextView tvMethodWechat;
    @NonNull
    public final android.widget.TextView tvRewardDesc;
    @NonNull
    public final android.widget.TextView tvStatFriends;
    @NonNull
    public final android.widget.TextView tvStatPending;
    @NonNull
    public final android.widget.TextView tvStatTotal;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTotalReward;

    public ActivityInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flMyInvitations
        , android.widget.FrameLayout flMyRewards
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout llCopyLink
        , android.widget.LinearLayout llFlowSteps
        , android.widget.LinearLayout llPoster
        , android.widget.LinearLayout llWechat
        , android.widget.TextView tvCopyCode
        , android.widget.TextView tvInviteCode
        , android.widget.TextView tvInviteRule
        , android.widget.TextView tvMethodLink
        , android.widget.TextView tvMethodPoster
        , android.widget.TextView tvMethodWechat
        , android.widget.TextView tvRewardDesc
        , android.widget.TextView tvStatFriends
        , android.widget.TextView tvStatPending
        , android.widget.TextView tvStatTotal
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTotalReward
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMyInvitations = flMyInvitations;
        this.flMyRewards = flMyRewards;
        this.ivBack = ivBack;
        this.llCopyLink = llCopyLink;
        this.llFlowSteps = llFlowSteps;
        this.llPoster = llPoster;
        this.llWechat = llWechat;
        this.tvCopyCode = tvCopyCode;
        this.tvInviteCode = tvInviteCode;
        this.tvInviteRule = tvInviteRule;
        this.tvMethodLink = tvMethodLink;
        this.tvMethodPoster = tvMethodPoster;
        this.tvMethodWechat = tvMethodWechat;
        this.tvRewardDesc = tvRewardDesc;
        this.tvStatFriends = tvStatFriends;
        this.tvStatPending = tvStatPending;
        this.tvStatTotal = tvStatTotal;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTotalReward = tvTotalReward;
    }
}
