package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.webkit.WebView webView;

    public ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.webView = webView;
    }
}
