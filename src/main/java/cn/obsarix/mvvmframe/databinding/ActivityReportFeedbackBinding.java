package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReportFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText reportThirdInput;
    @NonNull
    public final android.widget.EditText reportSecondInput;
    @NonNull
    public final android.widget.EditText reportFirstInput;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout reportThirdOptions;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout reportFourthOptions;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout reportSecondOptions;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout reportFirstOptions;
    @NonNull
    public final android.widget.LinearLayout reportBottomLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reportRecyclerView;
    @NonNull
    public final android.widget.ScrollView reportScrollView;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat reportSwitch;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView reportSecondText;
    @NonNull
    public final android.widget.TextView bottomText;
    @NonNull
    public final android.widget.TextView reportFirstText;

    public ActivityReportFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText reportThirdInput
        , android.widget.EditText reportSecondInput
        , android.widget.EditText reportFirstInput
        , com.google.android.flexbox.FlexboxLayout reportThirdOptions
        , com.google.android.flexbox.FlexboxLayout reportFourthOptions
        , com.google.android.flexbox.FlexboxLayout reportSecondOptions
        , com.google.android.flexbox.FlexboxLayout reportFirstOptions
        , android.widget.LinearLayout reportBottomLayout
        , androidx.recyclerview.widget.RecyclerView reportRecyclerView
        , android.widget.ScrollView reportScrollView
        , androidx.appcompat.widget.SwitchCompat reportSwitch
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView reportSecondText
        , android.widget.TextView bottomText
        , android.widget.TextView reportFirstText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportThirdInput = reportThirdInput;
        this.reportSecondInput = reportSecondInput;
        this.reportFirstInput = reportFirstInput;
        this.reportThirdOptions = reportThirdOptions;
        this.reportFourthOptions = reportFourthOptions;
        this.reportSecondOptions = reportSecondOptions;
        this.reportFirstOptions = reportFirstOptions;
        this.reportBottomLayout = reportBottomLayout;
        this.reportRecyclerView = reportRecyclerView;
        this.reportScrollView = reportScrollView;
        this.reportSwitch = reportSwitch;
        this.titleView = titleView;
        this.reportSecondText = reportSecondText;
        this.bottomText = bottomText;
        this.reportFirstText = reportFirstText;
    }
}
