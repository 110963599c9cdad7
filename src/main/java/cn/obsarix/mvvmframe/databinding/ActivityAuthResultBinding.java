package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAuthResultBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.view.View firstStepIndicator;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.ImageView resultIcon;
    @NonNull
    public final android.widget.TextView resultText;
    @NonNull
    public final android.view.View secondStepIndicator;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;

    public ActivityAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionText
        , android.widget.TextView detailText
        , android.view.View firstStepIndicator
        , android.widget.TextView hintText
        , android.widget.ImageView resultIcon
        , android.widget.TextView resultText
        , android.view.View secondStepIndicator
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.detailText = detailText;
        this.firstStepIndicator = firstStepIndicator;
        this.hintText = hintText;
        this.resultIcon = resultIcon;
        this.resultText = resultText;
        this.secondStepIndicator = secondStepIndicator;
        this.titleView = titleView;
    }
}
