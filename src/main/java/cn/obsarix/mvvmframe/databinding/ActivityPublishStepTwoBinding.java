package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishStepTwoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvLimitTimeType;
    @NonNull
    public final android.widget.TextView tvReviewCycle;

    public ActivityPublishStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvLimitTimeType
        , android.widget.TextView tvReviewCycle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLimitTimeType = tvLimitTimeType;
        this.tvReviewCycle = tvReviewCycle;
    }
}
