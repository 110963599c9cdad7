package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCustomAmount;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivProtocolCheck;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAmount;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvWithdrawMethodDesc;
    @NonNull
    public final android.widget.TextView tvAuthAction;
    @NonNull
    public final android.widget.TextView tvWalletBalance;
    @NonNull
    public final android.widget.TextView tvDeposit;
    @NonNull
    public final android.widget.TextView tvActualAmount;
    @NonNull
    public final android.widget.TextView tvFeeAmount;
    @NonNull
    public final android.widget.TextView tvFeeRate;
    @NonNull
    public final android.widget.TextView tvWithdrawAmount;
    @NonNull
    public final android.widget.TextView tvEscrowFunds;
    @NonNull
    public final android.widget.TextView tvMonthlyRemainQuota;
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvAlipayAccount;
    @NonNull
    public final android.widget.TextView tvProtocol;
    @NonNull
    public final android.widget.TextView tvFeeRateDesc;
    @NonNull
    public final android.widget.TextView tvShopBalance;
    @NonNull
    public final android.widget.TextView tvShopId;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvWithdrawMethod;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.shop.ShopWithdrawViewModel viewModel;

    public ActivityShopWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCustomAmount
        , android.widget.ImageView imageView1
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivProtocolCheck
        , androidx.recyclerview.widget.RecyclerView rvAmount
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvWithdrawMethodDesc
        , android.widget.TextView tvAuthAction
        , android.widget.TextView tvWalletBalance
        , android.widget.TextView tvDeposit
        , android.widget.TextView tvActualAmount
        , android.widget.TextView tvFeeAmount
        , android.widget.TextView tvFeeRate
        , android.widget.TextView tvWithdrawAmount
        , android.widget.TextView tvEscrowFunds
        , android.widget.TextView tvMonthlyRemainQuota
        , android.widget.TextView tvUserId
        , android.widget.TextView tvNickname
        , android.widget.TextView tvAlipayAccount
        , android.widget.TextView tvProtocol
        , android.widget.TextView tvFeeRateDesc
        , android.widget.TextView tvShopBalance
        , android.widget.TextView tvShopId
        , android.widget.TextView tvShopName
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvWithdrawMethod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCustomAmount = etCustomAmount;
        this.imageView1 = imageView1;
        this.ivAvatar = ivAvatar;
        this.ivProtocolCheck = ivProtocolCheck;
        this.rvAmount = rvAmount;
        this.titleView = titleView;
        this.tvWithdrawMethodDesc = tvWithdrawMethodDesc;
        this.tvAuthAction = tvAuthAction;
        this.tvWalletBalance = tvWalletBalance;
        this.tvDeposit = tvDeposit;
        this.tvActualAmount = tvActualAmount;
        this.tvFeeAmount = tvFeeAmount;
        this.tvFeeRate = tvFeeRate;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.tvEscrowFunds = tvEscrowFunds;
        this.tvMonthlyRemainQuota = tvMonthlyRemainQuota;
        this.tvUserId = tvUserId;
        this.tvNickname = tvNickname;
        this.tvAlipayAccount = tvAlipayAccount;
        this.tvProtocol = tvProtocol;
        this.tvFeeRateDesc = tvFeeRateDesc;
        this.tvShopBalance = tvShopBalance;
        this.tvShopId = tvShopId;
        this.tvShopName = tvShopName;
        this.tvSubmit = tvSubmit;
        this.tvWithdrawMethod = tvWithdrawMethod;
    }
}
