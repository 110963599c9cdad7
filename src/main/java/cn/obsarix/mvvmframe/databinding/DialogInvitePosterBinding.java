package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInvitePosterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flPosterPreview;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView qrImage;
    @NonNull
    public final android.widget.TextView tvSavePoster;
    @NonNull
    public final android.widget.TextView tvSharePoster;
    @NonNull
    public final android.widget.TextView tvTabBlue;
    @NonNull
    public final android.widget.TextView tvTabGold;
    @NonNull
    public final android.widget.TextView tvTabGreen;

    public DialogInvitePosterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flPosterPreview
        , android.widget.ImageView ivClose
        , android.widget.TextView nameText
        , android.widget.ImageView qrImage
        , android.widget.TextView tvSavePoster
        , android.widget.TextView tvSharePoster
        , android.widget.TextView tvTabBlue
        , android.widget.TextView tvTabGold
        , android.widget.TextView tvTabGreen
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPosterPreview = flPosterPreview;
        this.ivClose = ivClose;
        this.nameText = nameText;
        this.qrImage = qrImage;
        this.tvSavePoster = tvSavePoster;
        this.tvSharePoster = tvSharePoster;
        this.tvTabBlue = tvTabBlue;
        this.tvTabGold = tvTabGold;
        this.tvTabGreen = tvTabGreen;
    }
}
