package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPaySuccessBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.TextView secondTextView;

    public DialogPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , android.widget.TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.secondTextView = secondTextView;
    }
}
