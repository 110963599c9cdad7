package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChatroomBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnImage;
    @NonNull
    public final android.widget.TextView btnSend;
    @NonNull
    public final android.widget.TextView btnTaskDetail;
    @NonNull
    public final android.widget.ImageView btnVideo;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.ImageView ivTaskAvatar;
    @NonNull
    public final android.widget.LinearLayout layoutTaskBanner;
    @NonNull
    public final android.widget.LinearLayout llBottomActions;
    @NonNull
    public final android.widget.LinearLayout llInputContainer;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMessages;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleBar;
    @NonNull
    public final android.widget.TextView tvInputCount;
    @NonNull
    public final android.widget.TextView tvTaskName;
    @NonNull
    public final android.widget.TextView tvTaskReward;
    @NonNull
    public final android.widget.TextView tvTaskStatus;

    public ActivityChatroomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnImage
        , android.widget.TextView btnSend
        , android.widget.TextView btnTaskDetail
        , android.widget.ImageView btnVideo
        , android.widget.EditText etInput
        , android.widget.ImageView ivTaskAvatar
        , android.widget.LinearLayout layoutTaskBanner
        , android.widget.LinearLayout llBottomActions
        , android.widget.LinearLayout llInputContainer
        , android.widget.LinearLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView rvMessages
        , cn.obsarix.mvvmframe.widgets.TitleView titleBar
        , android.widget.TextView tvInputCount
        , android.widget.TextView tvTaskName
        , android.widget.TextView tvTaskReward
        , android.widget.TextView tvTaskStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnImage = btnImage;
        this.btnSend = btnSend;
        this.btnTaskDetail = btnTaskDetail;
        this.btnVideo = btnVideo;
        this.etInput = etInput;
        this.ivTaskAvatar = ivTaskAvatar;
        this.layoutTaskBanner = layoutTaskBanner;
        this.llBottomActions = llBottomActions;
        this.llInputContainer = llInputContainer;
        this.rootLayout = rootLayout;
        this.rvMessages = rvMessages;
        this.titleBar = titleBar;
        this.tvInputCount = tvInputCount;
        this.tvTaskName = tvTaskName;
        this.tvTaskReward = tvTaskReward;
        this.tvTaskStatus = tvTaskStatus;
    }
}
