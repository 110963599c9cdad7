package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBindInviteCodeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etInviteCode;
    @NonNull
    public final android.widget.ImageView ivMasterAvatar;
    @NonNull
    public final android.widget.LinearLayout layoutPreview;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirmBind;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final android.widget.TextView tvInviteCode;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvUserCode;

    public DialogBindInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInviteCode
        , android.widget.ImageView ivMasterAvatar
        , android.widget.LinearLayout layoutPreview
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirmBind
        , android.widget.TextView tvError
        , android.widget.TextView tvInviteCode
        , android.widget.TextView tvNickname
        , android.widget.TextView tvUserCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInviteCode = etInviteCode;
        this.ivMasterAvatar = ivMasterAvatar;
        this.layoutPreview = layoutPreview;
        this.tvCancel = tvCancel;
        this.tvConfirmBind = tvConfirmBind;
        this.tvError = tvError;
        this.tvInviteCode = tvInviteCode;
        this.tvNickname = tvNickname;
        this.tvUserCode = tvUserCode;
    }
}
