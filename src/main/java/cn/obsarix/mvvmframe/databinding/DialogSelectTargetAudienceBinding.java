package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectTargetAudienceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView firstImageView;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView secondImageView;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final android.widget.TextView tvConfirm;

    public DialogSelectTargetAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImageView
        , android.widget.LinearLayout firstLayout
        , android.widget.ImageView ivClose
        , android.widget.ImageView secondImageView
        , android.widget.LinearLayout secondLayout
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.firstLayout = firstLayout;
        this.ivClose = ivClose;
        this.secondImageView = secondImageView;
        this.secondLayout = secondLayout;
        this.tvConfirm = tvConfirm;
    }
}
