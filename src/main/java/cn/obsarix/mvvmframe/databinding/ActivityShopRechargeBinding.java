package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopRechargeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.EditText etAmount;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.ImageView ivTypeBalance;
    @NonNull
    public final android.widget.ImageView ivTypeDeposit;
    @NonNull
    public final android.widget.ImageView ivRechargeProtocolCheck;
    @NonNull
    public final android.widget.LinearLayout groupAmount;
    @NonNull
    public final android.widget.LinearLayout llPayMethodList;
    @NonNull
    public final android.widget.LinearLayout llShopBalance;
    @NonNull
    public final android.widget.LinearLayout llTypeBalance;
    @NonNull
    public final android.widget.LinearLayout llTypeDeposit;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAmountGrid;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvActualPayAmount;
    @NonNull
    public final android.widget.TextView tvBalanceValue;
    @NonNull
    public final android.widget.TextView tvWithdrawableValue;
    @NonNull
    public final android.widget.TextView tvDepositValue;
    @NonNull
    public final android.widget.TextView tvRechargeProtocolAgree;
    @NonNull
    public final android.widget.TextView tvRechargeRule;
    @NonNull
    public final android.widget.TextView tvRemarkCount;
    @NonNull
    public final android.widget.TextView tvShopId;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvTypeBalanceDesc;
    @NonNull
    public final android.widget.TextView tvTypeBalanceTitle;
    @NonNull
    public final android.widget.TextView tvTypeDepositDesc;
    @NonNull
    public final android.widget.TextView tvTypeDepositTitle;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.shop.ShopRechargeViewModel viewModel;

    public ActivityShopRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , android.widget.EditText etAmount
        , android.widget.EditText etRemark
        , android.widget.ImageView ivTypeBalance
        , android.widget.ImageView ivTypeDeposit
        , android.widget.ImageView ivRechargeProtocolCheck
        , android.widget.LinearLayout groupAmount
        , android.widget.LinearLayout llPayMethodList
        , android.widget.LinearLayout llShopBalance
        , android.widget.LinearLayout llTypeBalance
        , android.widget.LinearLayout llTypeDeposit
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , androidx.recyclerview.widget.RecyclerView rvAmountGrid
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvActualPayAmount
        , android.widget.TextView tvBalanceValue
        , android.widget.TextView tvWithdrawableValue
        , android.widget.TextView tvDepositValue
        , android.widget.TextView tvRechargeProtocolAgree
        , android.widget.TextView tvRechargeRule
        , android.widget.TextView tvRemarkCount
        , android.widget.TextView tvShopId
        , android.widget.TextView tvShopName
        , android.widget.TextView tvTypeBalanceDesc
        , android.widget.TextView tvTypeBalanceTitle
        , android.widget.TextView tvTypeDepositDesc
        , android.widget.TextView tvTypeDepositTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etAmount = etAmount;
        this.etRemark = etRemark;
        this.ivTypeBalance = ivTypeBalance;
        this.ivTypeDeposit = ivTypeDeposit;
        this.ivRechargeProtocolCheck = ivRechargeProtocolCheck;
        this.groupAmount = groupAmount;
        this.llPayMethodList = llPayMethodList;
        this.llShopBalance = llShopBalance;
        this.llTypeBalance = llTypeBalance;
        this.llTypeDeposit = llTypeDeposit;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rvAmountGrid = rvAmountGrid;
        this.titleView = titleView;
        this.tvActualPayAmount = tvActualPayAmount;
        this.tvBalanceValue = tvBalanceValue;
        this.tvWithdrawableValue = tvWithdrawableValue;
        this.tvDepositValue = tvDepositValue;
        this.tvRechargeProtocolAgree = tvRechargeProtocolAgree;
        this.tvRechargeRule = tvRechargeRule;
        this.tvRemarkCount = tvRemarkCount;
        this.tvShopId = tvShopId;
        this.tvShopName = tvShopName;
        this.tvTypeBalanceDesc = tvTypeBalanceDesc;
        this.tvTypeBalanceTitle = tvTypeBalanceTitle;
        this.tvTypeDepositDesc = tvTypeDepositDesc;
        this.tvTypeDepositTitle = tvTypeDepositTitle;
    }
}
