package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishStepTwoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etQuantity;
    @NonNull
    public final android.widget.EditText etTaskDesc;
    @NonNull
    public final android.widget.EditText etTaskName;
    @NonNull
    public final android.widget.EditText etUnitPrice;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSubTask;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvEditItem;
    @NonNull
    public final android.widget.TextView tvItemTitle;
    @NonNull
    public final android.widget.TextView tvLimitTimeType;
    @NonNull
    public final android.widget.TextView tvMinTip;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvReviewCycle;

    public ActivityPublishStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etQuantity
        , android.widget.EditText etTaskDesc
        , android.widget.EditText etTaskName
        , android.widget.EditText etUnitPrice
        , androidx.recyclerview.widget.RecyclerView rvSubTask
        , cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvEditItem
        , android.widget.TextView tvItemTitle
        , android.widget.TextView tvLimitTimeType
        , android.widget.TextView tvMinTip
        , android.widget.TextView tvNext
        , android.widget.TextView tvReviewCycle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuantity = etQuantity;
        this.etTaskDesc = etTaskDesc;
        this.etTaskName = etTaskName;
        this.etUnitPrice = etUnitPrice;
        this.rvSubTask = rvSubTask;
        this.stepIndicator = stepIndicator;
        this.titleView = titleView;
        this.tvEditItem = tvEditItem;
        this.tvItemTitle = tvItemTitle;
        this.tvLimitTimeType = tvLimitTimeType;
        this.tvMinTip = tvMinTip;
        this.tvNext = tvNext;
        this.tvReviewCycle = tvReviewCycle;
    }
}
