package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRechargeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnConfirmRecharge;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llAlipay;
    @NonNull
    public final android.widget.LinearLayout llWechat;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView secondImageView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.ImageView thirdImageView;

    public DialogRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirmRecharge
        , android.widget.EditText editText
        , android.widget.ImageView ivClose
        , android.widget.LinearLayout llAlipay
        , android.widget.LinearLayout llWechat
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView secondImageView
        , android.widget.TextView secondTextView
        , android.widget.ImageView thirdImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmRecharge = btnConfirmRecharge;
        this.editText = editText;
        this.ivClose = ivClose;
        this.llAlipay = llAlipay;
        this.llWechat = llWechat;
        this.recyclerView = recyclerView;
        this.secondImageView = secondImageView;
        this.secondTextView = secondTextView;
        this.thirdImageView = thirdImageView;
    }
}
