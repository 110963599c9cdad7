package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishStepThreeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout stepContainer;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvAddStep;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvStepTypeGuide;

    public ActivityPublishStepThreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout stepContainer
        , cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvAddStep
        , android.widget.TextView tvNext
        , android.widget.TextView tvSave
        , android.widget.TextView tvStepTypeGuide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepContainer = stepContainer;
        this.stepIndicator = stepIndicator;
        this.titleView = titleView;
        this.tvAddStep = tvAddStep;
        this.tvNext = tvNext;
        this.tvSave = tvSave;
        this.tvStepTypeGuide = tvStepTypeGuide;
    }
}
