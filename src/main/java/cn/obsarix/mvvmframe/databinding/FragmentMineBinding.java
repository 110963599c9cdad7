package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final com.youth.banner.Banner mineBanner;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivUserCard;
    @NonNull
    public final android.widget.ImageView ivRealnameStatus;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout clBalance;
    @NonNull
    public final android.widget.LinearLayout clGold;
    @NonNull
    public final android.widget.LinearLayout headerBg;
    @NonNull
    public final android.widget.LinearLayout tvBalanceShow;
    @NonNull
    public final android.widget.LinearLayout btnPersonalCenter;
    @NonNull
    public final android.widget.LinearLayout ivGold;
    @NonNull
    public final android.widget.LinearLayout btnCopyInviterUsercode;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView funcRecyclerView;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvGold;
    @NonNull
    public final android.widget.TextView tvTagSub;
    @NonNull
    public final android.widget.TextView tvSmallNo;
    @NonNull
    public final android.widget.TextView tvBalanceTitle;
    @NonNull
    public final android.widget.TextView tvCreditScore;
    @NonNull
    public final android.widget.TextView tvTagMain;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvWaitBalance;
    @NonNull
    public final android.widget.TextView tvTodayProfit;
    @NonNull
    public final android.widget.TextView tvProfit;
    @NonNull
    public final android.widget.TextView tvInviteCode;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView vMineFeatureTopAd;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView vMinePageBottomAd;
    @NonNull
    public final android.view.View ivEdit;

    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner mineBanner
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivUserCard
        , android.widget.ImageView ivRealnameStatus
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout clBalance
        , android.widget.LinearLayout clGold
        , android.widget.LinearLayout headerBg
        , android.widget.LinearLayout tvBalanceShow
        , android.widget.LinearLayout btnPersonalCenter
        , android.widget.LinearLayout ivGold
        , android.widget.LinearLayout btnCopyInviterUsercode
        , androidx.recyclerview.widget.RecyclerView funcRecyclerView
        , android.widget.TextView tvBalance
        , android.widget.TextView tvGold
        , android.widget.TextView tvTagSub
        , android.widget.TextView tvSmallNo
        , android.widget.TextView tvBalanceTitle
        , android.widget.TextView tvCreditScore
        , android.widget.TextView tvTagMain
        , android.widget.TextView tvNickname
        , android.widget.TextView tvWaitBalance
        , android.widget.TextView tvTodayProfit
        , android.widget.TextView tvProfit
        , android.widget.TextView tvInviteCode
        , cn.obsarix.mvvmframe.widgets.AdSlotView vMineFeatureTopAd
        , cn.obsarix.mvvmframe.widgets.AdSlotView vMinePageBottomAd
        , android.view.View ivEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineBanner = mineBanner;
        this.ivAvatar = ivAvatar;
        this.ivUserCard = ivUserCard;
        this.ivRealnameStatus = ivRealnameStatus;
        this.linearLayout1 = linearLayout1;
        this.clBalance = clBalance;
        this.clGold = clGold;
        this.headerBg = headerBg;
        this.tvBalanceShow = tvBalanceShow;
        this.btnPersonalCenter = btnPersonalCenter;
        this.ivGold = ivGold;
        this.btnCopyInviterUsercode = btnCopyInviterUsercode;
        this.funcRecyclerView = funcRecyclerView;
        this.tvBalance = tvBalance;
        this.tvGold = tvGold;
        this.tvTagSub = tvTagSub;
        this.tvSmallNo = tvSmallNo;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvCreditScore = tvCreditScore;
        this.tvTagMain = tvTagMain;
        this.tvNickname = tvNickname;
        this.tvWaitBalance = tvWaitBalance;
        this.tvTodayProfit = tvTodayProfit;
        this.tvProfit = tvProfit;
        this.tvInviteCode = tvInviteCode;
        this.vMineFeatureTopAd = vMineFeatureTopAd;
        this.vMinePageBottomAd = vMinePageBottomAd;
        this.ivEdit = ivEdit;
    }
}
