package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView btnIgnore;
    @NonNull
    public final android.widget.TextView btnJump;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvPublishTime;
    @NonNull
    public final android.widget.TextView tvPublisher;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.MessageDetailViewModel viewModel;

    public ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView btnIgnore
        , android.widget.TextView btnJump
        , android.widget.TextView tvContent
        , android.widget.TextView tvPublishTime
        , android.widget.TextView tvPublisher
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.btnIgnore = btnIgnore;
        this.btnJump = btnJump;
        this.tvContent = tvContent;
        this.tvPublishTime = tvPublishTime;
        this.tvPublisher = tvPublisher;
        this.tvTitle = tvTitle;
    }
}
