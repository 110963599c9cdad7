package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealnameStep2Binding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ClearableEditText firstInput;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ClearableEditText thirdInput;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ClearableEditText secondInput;
    @NonNull
    public final android.widget.ImageView ivBackPreview;
    @NonNull
    public final android.widget.ImageView ivFrontPreview;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleBar;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvUploadBack;
    @NonNull
    public final android.widget.TextView tvUploadFront;

    public ActivityRealnameStep2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.ClearableEditText firstInput
        , cn.obsarix.mvvmframe.widgets.ClearableEditText thirdInput
        , cn.obsarix.mvvmframe.widgets.ClearableEditText secondInput
        , android.widget.ImageView ivBackPreview
        , android.widget.ImageView ivFrontPreview
        , cn.obsarix.mvvmframe.widgets.StepIndicatorView stepIndicator
        , cn.obsarix.mvvmframe.widgets.TitleView titleBar
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvUploadBack
        , android.widget.TextView tvUploadFront
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.thirdInput = thirdInput;
        this.secondInput = secondInput;
        this.ivBackPreview = ivBackPreview;
        this.ivFrontPreview = ivFrontPreview;
        this.stepIndicator = stepIndicator;
        this.titleBar = titleBar;
        this.tvSubmit = tvSubmit;
        this.tvUploadBack = tvUploadBack;
        this.tvUploadFront = tvUploadFront;
    }
}
