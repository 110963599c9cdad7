package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopManagementBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAuthStatus;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView ivShopLogo;
    @NonNull
    public final android.widget.LinearLayout layoutAuthAction;
    @NonNull
    public final android.widget.LinearLayout linearLayout3;
    @NonNull
    public final android.widget.LinearLayout linearLayout4;
    @NonNull
    public final android.widget.LinearLayout linearLayout5;
    @NonNull
    public final android.widget.LinearLayout layoutAuthValidity;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.LinearLayout layoutAuthNotice;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout layoutShopLogo;
    @NonNull
    public final android.widget.LinearLayout layoutShopName;
    @NonNull
    public final android.widget.LinearLayout layoutShopDesc;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvContactPerson;
    @NonNull
    public final android.widget.TextView tvContactMobile;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView tvAuthValidity;
    @NonNull
    public final android.widget.TextView tvBusinessLicense;
    @NonNull
    public final android.widget.TextView tvBusinessLicenseLabel;
    @NonNull
    public final android.widget.TextView tvLegalPerson;
    @NonNull
    public final android.widget.TextView tvLegalPersonLabel;
    @NonNull
    public final android.widget.TextView tvReAuth;
    @NonNull
    public final android.widget.TextView tvShopType;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvShopDesc;
    @NonNull
    public final android.view.View reAuthIndicator;
    @NonNull
    public final android.view.View view1;

    public ActivityShopManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAuthStatus
        , android.widget.ImageView imageView1
        , android.widget.ImageView ivShopLogo
        , android.widget.LinearLayout layoutAuthAction
        , android.widget.LinearLayout linearLayout3
        , android.widget.LinearLayout linearLayout4
        , android.widget.LinearLayout linearLayout5
        , android.widget.LinearLayout layoutAuthValidity
        , android.widget.LinearLayout linearLayout2
        , android.widget.LinearLayout layoutAuthNotice
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout layoutShopLogo
        , android.widget.LinearLayout layoutShopName
        , android.widget.LinearLayout layoutShopDesc
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView tvContactPerson
        , android.widget.TextView tvContactMobile
        , android.widget.TextView textView1
        , android.widget.TextView tvAuthValidity
        , android.widget.TextView tvBusinessLicense
        , android.widget.TextView tvBusinessLicenseLabel
        , android.widget.TextView tvLegalPerson
        , android.widget.TextView tvLegalPersonLabel
        , android.widget.TextView tvReAuth
        , android.widget.TextView tvShopType
        , android.widget.TextView tvShopName
        , android.widget.TextView tvShopDesc
        , android.view.View reAuthIndicator
        , android.view.View view1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAuthStatus = ivAuthStatus;
        this.imageView1 = imageView1;
        this.ivShopLogo = ivShopLogo;
        this.layoutAuthAction = layoutAuthAction;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.layoutAuthValidity = layoutAuthValidity;
        this.linearLayout2 = linearLayout2;
        this.layoutAuthNotice = layoutAuthNotice;
        this.linearLayout1 = linearLayout1;
        this.layoutShopLogo = layoutShopLogo;
        this.layoutShopName = layoutShopName;
        this.layoutShopDesc = layoutShopDesc;
        this.titleView = titleView;
        this.tvContactPerson = tvContactPerson;
        this.tvContactMobile = tvContactMobile;
        this.textView1 = textView1;
        this.tvAuthValidity = tvAuthValidity;
        this.tvBusinessLicense = tvBusinessLicense;
        this.tvBusinessLicenseLabel = tvBusinessLicenseLabel;
        this.tvLegalPerson = tvLegalPerson;
        this.tvLegalPersonLabel = tvLegalPersonLabel;
        this.tvReAuth = tvReAuth;
        this.tvShopType = tvShopType;
        this.tvShopName = tvShopName;
        this.tvShopDesc = tvShopDesc;
        this.reAuthIndicator = reAuthIndicator;
        this.view1 = view1;
    }
}
