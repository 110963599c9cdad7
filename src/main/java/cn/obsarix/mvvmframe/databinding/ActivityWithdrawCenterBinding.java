package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawCenterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCustomAmount;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAmountPreset;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvActualAmount;
    @NonNull
    public final android.widget.TextView tvAlipayAccount;
    @NonNull
    public final android.widget.TextView tvWalletBalance;
    @NonNull
    public final android.widget.TextView tvWithdrawAmount;
    @NonNull
    public final android.widget.TextView tvFeeRate;
    @NonNull
    public final android.widget.TextView tvFeeAmount;
    @NonNull
    public final android.widget.TextView tvGoRealname;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvFeeRateDesc;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvMonthlyRemainQuota;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView vWithdrawBelowCustomAmountAd;

    public ActivityWithdrawCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCustomAmount
        , android.widget.ImageView ivAvatar
        , android.widget.LinearLayout linearLayout1
        , androidx.recyclerview.widget.RecyclerView rvAmountPreset
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvActualAmount
        , android.widget.TextView tvAlipayAccount
        , android.widget.TextView tvWalletBalance
        , android.widget.TextView tvWithdrawAmount
        , android.widget.TextView tvFeeRate
        , android.widget.TextView tvFeeAmount
        , android.widget.TextView tvGoRealname
        , android.widget.TextView tvNickname
        , android.widget.TextView tvFeeRateDesc
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvUserId
        , android.widget.TextView tvMonthlyRemainQuota
        , cn.obsarix.mvvmframe.widgets.AdSlotView vWithdrawBelowCustomAmountAd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCustomAmount = etCustomAmount;
        this.ivAvatar = ivAvatar;
        this.linearLayout1 = linearLayout1;
        this.rvAmountPreset = rvAmountPreset;
        this.titleView = titleView;
        this.tvActualAmount = tvActualAmount;
        this.tvAlipayAccount = tvAlipayAccount;
        this.tvWalletBalance = tvWalletBalance;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.tvFeeRate = tvFeeRate;
        this.tvFeeAmount = tvFeeAmount;
        this.tvGoRealname = tvGoRealname;
        this.tvNickname = tvNickname;
        this.tvFeeRateDesc = tvFeeRateDesc;
        this.tvSubmit = tvSubmit;
        this.tvUserId = tvUserId;
        this.tvMonthlyRemainQuota = tvMonthlyRemainQuota;
        this.vWithdrawBelowCustomAmountAd = vWithdrawBelowCustomAmountAd;
    }
}
