package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealnameResultBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleBar;
    @NonNull
    public final android.widget.TextView tvAction;

    public ActivityRealnameResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView secondaryText
        , cn.obsarix.mvvmframe.widgets.TitleView titleBar
        , android.widget.TextView tvAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.secondaryText = secondaryText;
        this.titleBar = titleBar;
        this.tvAction = tvAction;
    }
}
