package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ActivityFilePickerBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View albumIndicator;
    @NonNull
    public final android.widget.TextView albumTab;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.view.View fileIndicator;
    @NonNull
    public final android.widget.TextView fileTab;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.EditText searchInput;

    public ActivityFilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View albumIndicator
        , android.widget.TextView albumTab
        , android.widget.ImageView backButton
        , android.widget.TextView confirmButton
        , android.widget.TextView emptyView
        , android.view.View fileIndicator
        , android.widget.TextView fileTab
        , android.widget.ProgressBar loadingView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.EditText searchInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumIndicator = albumIndicator;
        this.albumTab = albumTab;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.emptyView = emptyView;
        this.fileIndicator = fileIndicator;
        this.fileTab = fileTab;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    @NonNull
    public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityFilePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_picker, null, false, DataBindingUtil.getDefaultComponent());
    }
}
