package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishStepFiveBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView agreementTextView;
    @NonNull
    public final android.widget.ImageView ivBalance;
    @NonNull
    public final android.widget.ImageView ivPublishProtocolCheck;
    @NonNull
    public final android.widget.LinearLayout resultLayout;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvTaskName;
    @NonNull
    public final android.widget.TextView rechargeTv;
    @NonNull
    public final android.widget.TextView btnRecharge;
    @NonNull
    public final android.widget.TextView tvTotalAmount;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvPrev;
    @NonNull
    public final android.widget.TextView tvPublishProtocolAgree;
    @NonNull
    public final android.widget.TextView tvAuditSubmitNotice;
    @NonNull
    public final android.widget.TextView tvPayAmount;
    @NonNull
    public final android.widget.TextView tvSubmitReviewExtra;
    @NonNull
    public final android.widget.TextView tvTechFeeRate;
    @NonNull
    public final android.widget.TextView tvTaskUnitPrice;
    @NonNull
    public final android.widget.TextView tvTaskQuantity;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvEscrowRewardAmount;

    public ActivityPublishStepFiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView agreementTextView
        , android.widget.ImageView ivBalance
        , android.widget.ImageView ivPublishProtocolCheck
        , android.widget.LinearLayout resultLayout
        , cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvTaskName
        , android.widget.TextView rechargeTv
        , android.widget.TextView btnRecharge
        , android.widget.TextView tvTotalAmount
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvPrev
        , android.widget.TextView tvPublishProtocolAgree
        , android.widget.TextView tvAuditSubmitNotice
        , android.widget.TextView tvPayAmount
        , android.widget.TextView tvSubmitReviewExtra
        , android.widget.TextView tvTechFeeRate
        , android.widget.TextView tvTaskUnitPrice
        , android.widget.TextView tvTaskQuantity
        , android.widget.TextView tvBalance
        , android.widget.TextView tvEscrowRewardAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementTextView = agreementTextView;
        this.ivBalance = ivBalance;
        this.ivPublishProtocolCheck = ivPublishProtocolCheck;
        this.resultLayout = resultLayout;
        this.stepIndicator = stepIndicator;
        this.titleView = titleView;
        this.tvTaskName = tvTaskName;
        this.rechargeTv = rechargeTv;
        this.btnRecharge = btnRecharge;
        this.tvTotalAmount = tvTotalAmount;
        this.tvSubmit = tvSubmit;
        this.tvPrev = tvPrev;
        this.tvPublishProtocolAgree = tvPublishProtocolAgree;
        this.tvAuditSubmitNotice = tvAuditSubmitNotice;
        this.tvPayAmount = tvPayAmount;
        this.tvSubmitReviewExtra = tvSubmitReviewExtra;
        this.tvTechFeeRate = tvTechFeeRate;
        this.tvTaskUnitPrice = tvTaskUnitPrice;
        this.tvTaskQuantity = tvTaskQuantity;
        this.tvBalance = tvBalance;
        this.tvEscrowRewardAmount = tvEscrowRewardAmount;
    }
}
