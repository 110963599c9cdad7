package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewbieChallengeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView ivRulesArrow;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout llRulesContent;
    @NonNull
    public final android.widget.LinearLayout llRulesToggle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTaskList;
    @NonNull
    public final android.widget.TextView tvEarned;
    @NonNull
    public final android.widget.TextView tvRemaining;
    @NonNull
    public final android.widget.TextView tvCtaBtn;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView tvRemainingDays;
    @NonNull
    public final android.widget.TextView tvMarquee;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvRulesToggle;
    @NonNull
    public final android.widget.TextView tvRemainingHours;
    @NonNull
    public final android.view.View vProgress;
    @NonNull
    public final android.view.View vStatusBarHolder;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.NewbieChallengeViewModel mViewModel;

    public ActivityNewbieChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView imageView1
        , android.widget.ImageView ivRulesArrow
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout llRulesContent
        , android.widget.LinearLayout llRulesToggle
        , androidx.recyclerview.widget.RecyclerView rvTaskList
        , android.widget.TextView tvEarned
        , android.widget.TextView tvRemaining
        , android.widget.TextView tvCtaBtn
        , android.widget.TextView textView3
        , android.widget.TextView tvRemainingDays
        , android.widget.TextView tvMarquee
        , android.widget.TextView textView4
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView tvRulesToggle
        , android.widget.TextView tvRemainingHours
        , android.view.View vProgress
        , android.view.View vStatusBarHolder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.imageView1 = imageView1;
        this.ivRulesArrow = ivRulesArrow;
        this.linearLayout1 = linearLayout1;
        this.llRulesContent = llRulesContent;
        this.llRulesToggle = llRulesToggle;
        this.rvTaskList = rvTaskList;
        this.tvEarned = tvEarned;
        this.tvRemaining = tvRemaining;
        this.tvCtaBtn = tvCtaBtn;
        this.textView3 = textView3;
        this.tvRemainingDays = tvRemainingDays;
        this.tvMarquee = tvMarquee;
        this.textView4 = textView4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvRulesToggle = tvRulesToggle;
        this.tvRemainingHours = tvRemainingHours;
        this.vProgress = vProgress;
        this.vStatusBarHolder = vStatusBarHolder;
    }
}
