package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPropCenterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnPay;
    @NonNull
    public final android.widget.ImageView ivPropIcon;
    @NonNull
    public final android.widget.ImageView ivRuleCheck;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.LinearLayout llRuleCheck;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPackages;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTabs;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvComboEffect;
    @NonNull
    public final android.widget.TextView tvSingleEffect;
    @NonNull
    public final android.widget.TextView tvPayAmount;
    @NonNull
    public final android.widget.TextView tvPropInfo;
    @NonNull
    public final android.widget.TextView tvPropName;
    @NonNull
    public final android.widget.TextView tvPurchaseRule;
    @NonNull
    public final android.widget.TextView textView1;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.shop.PropCenterViewModel mViewModel;

    public ActivityPropCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnPay
        , android.widget.ImageView ivPropIcon
        , android.widget.ImageView ivRuleCheck
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout linearLayout2
        , android.widget.LinearLayout llRuleCheck
        , androidx.recyclerview.widget.RecyclerView rvPackages
        , androidx.recyclerview.widget.RecyclerView rvTabs
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvComboEffect
        , android.widget.TextView tvSingleEffect
        , android.widget.TextView tvPayAmount
        , android.widget.TextView tvPropInfo
        , android.widget.TextView tvPropName
        , android.widget.TextView tvPurchaseRule
        , android.widget.TextView textView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.ivPropIcon = ivPropIcon;
        this.ivRuleCheck = ivRuleCheck;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.llRuleCheck = llRuleCheck;
        this.rvPackages = rvPackages;
        this.rvTabs = rvTabs;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
        this.tvComboEffect = tvComboEffect;
        this.tvSingleEffect = tvSingleEffect;
        this.tvPayAmount = tvPayAmount;
        this.tvPropInfo = tvPropInfo;
        this.tvPropName = tvPropName;
        this.tvPurchaseRule = tvPurchaseRule;
        this.textView1 = textView1;
    }
}
