package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRealnameVerifyBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ClearableEditText etIdCard;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.ClearableEditText etName;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivIdBack;
    @NonNull
    public final android.widget.ImageView ivIdFront;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvUploadBack;
    @NonNull
    public final android.widget.TextView tvUploadFront;

    public DialogRealnameVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.ClearableEditText etIdCard
        , cn.obsarix.mvvmframe.widgets.ClearableEditText etName
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivIdBack
        , android.widget.ImageView ivIdFront
        , android.widget.TextView tvCancel
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvUploadBack
        , android.widget.TextView tvUploadFront
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.ivClose = ivClose;
        this.ivIdBack = ivIdBack;
        this.ivIdFront = ivIdFront;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.tvUploadBack = tvUploadBack;
        this.tvUploadFront = tvUploadFront;
    }
}
