package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class DialogPaymentMethodBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView secondTextView;

    public DialogPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView firstTextView
        , android.widget.ImageView imageView
        , android.widget.TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstTextView = firstTextView;
        this.imageView = imageView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return (DialogPaymentMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment_method, null, false, DataBindingUtil.getDefaultComponent());
    }
}
