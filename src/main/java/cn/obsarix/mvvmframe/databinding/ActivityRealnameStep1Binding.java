package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealnameStep1Binding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widget.CountDownButton btnSendSms;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.EditText etSmsCode;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvConfirm;

    public ActivityRealnameStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widget.CountDownButton btnSendSms
        , android.widget.EditText etPhone
        , android.widget.EditText etSmsCode
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendSms = btnSendSms;
        this.etPhone = etPhone;
        this.etSmsCode = etSmsCode;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
    }
}
