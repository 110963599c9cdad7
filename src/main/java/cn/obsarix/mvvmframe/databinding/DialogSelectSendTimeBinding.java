package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectSendTimeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.NumberPicker dayPicker;
    @NonNull
    public final android.widget.NumberPicker hourPicker;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.NumberPicker minutePicker;
    @NonNull
    public final android.widget.NumberPicker monthPicker;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.NumberPicker yearPicker;

    public DialogSelectSendTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.NumberPicker dayPicker
        , android.widget.NumberPicker hourPicker
        , android.widget.ImageView ivClose
        , android.widget.NumberPicker minutePicker
        , android.widget.NumberPicker monthPicker
        , android.widget.TextView tvConfirm
        , android.widget.NumberPicker yearPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.ivClose = ivClose;
        this.minutePicker = minutePicker;
        this.monthPicker = monthPicker;
        this.tvConfirm = tvConfirm;
        this.yearPicker = yearPicker;
    }
}
