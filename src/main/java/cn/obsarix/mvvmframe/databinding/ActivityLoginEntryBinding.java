package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginEntryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.media3.ui.PlayerView loginBgPlayerView;
    @NonNull
    public final android.widget.EditText phoneEditText;
    @NonNull
    public final android.widget.ImageView privacyCheckImage;
    @NonNull
    public final android.widget.TextView privacyTextView;
    @NonNull
    public final cn.obsarix.mvvmframe.widget.CountDownButton sendCodeButton;
    @NonNull
    public final cn.obsarix.mvvmframe.widget.SliderVerifyView sliderVerifyView;
    @NonNull
    public final android.widget.EditText smsCodeEditText;
    @NonNull
    public final android.widget.TextView smsLoginButton;
    @NonNull
    public final android.widget.LinearLayout smsLoginLayout;
    @NonNull
    public final android.widget.TextView wechatLoginButton;
    @NonNull
    public final android.widget.LinearLayout wechatLoginLayout;

    public ActivityLoginEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.media3.ui.PlayerView loginBgPlayerView
        , android.widget.EditText phoneEditText
        , android.widget.ImageView privacyCheckImage
        , android.widget.TextView privacyTextView
        , cn.obsarix.mvvmframe.widget.CountDownButton sendCodeButton
        , cn.obsarix.mvvmframe.widget.SliderVerifyView sliderVerifyView
        , android.widget.EditText smsCodeEditText
        , android.widget.TextView smsLoginButton
        , android.widget.LinearLayout smsLoginLayout
        , android.widget.TextView wechatLoginButton
        , android.widget.LinearLayout wechatLoginLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginBgPlayerView = loginBgPlayerView;
        this.phoneEditText = phoneEditText;
        this.privacyCheckImage = privacyCheckImage;
        this.privacyTextView = privacyTextView;
        this.sendCodeButton = sendCodeButton;
        this.sliderVerifyView = sliderVerifyView;
        this.smsCodeEditText = smsCodeEditText;
        this.smsLoginButton = smsLoginButton;
        this.smsLoginLayout = smsLoginLayout;
        this.wechatLoginButton = wechatLoginButton;
        this.wechatLoginLayout = wechatLoginLayout;
    }
}
