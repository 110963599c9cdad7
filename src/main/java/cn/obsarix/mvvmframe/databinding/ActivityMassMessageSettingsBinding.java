package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMassMessageSettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText sendCountInput;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout audienceButton;
    @NonNull
    public final android.widget.RelativeLayout timeButton;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    @NonNull
    public final android.widget.TextView audienceText;
    @NonNull
    public final android.widget.TextView autoCountButton;
    @NonNull
    public final android.widget.TextView feeAmountText;
    @NonNull
    public final android.widget.TextView feePeopleText;
    @NonNull
    public final android.widget.TextView feeUnitsText;
    @NonNull
    public final android.widget.TextView payButton;
    @NonNull
    public final android.widget.TextView rechargeButton;
    @NonNull
    public final android.widget.TextView sendTimeText;
    @NonNull
    public final android.widget.TextView tipText;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.MassMessageSettingsViewModel viewModel;

    public ActivityMassMessageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText sendCountInput
        , android.widget.ImageView backButton
        , android.widget.RelativeLayout audienceButton
        , android.widget.RelativeLayout timeButton
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.widget.TextView audienceText
        , android.widget.TextView autoCountButton
        , android.widget.TextView feeAmountText
        , android.widget.TextView feePeopleText
        , android.widget.TextView feeUnitsText
        , android.widget.TextView payButton
        , android.widget.TextView rechargeButton
        , android.widget.TextView sendTimeText
        , android.widget.TextView tipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendCountInput = sendCountInput;
        this.backButton = backButton;
        this.audienceButton = audienceButton;
        this.timeButton = timeButton;
        this.titleView = titleView;
        this.audienceText = audienceText;
        this.autoCountButton = autoCountButton;
        this.feeAmountText = feeAmountText;
        this.feePeopleText = feePeopleText;
        this.feeUnitsText = feeUnitsText;
        this.payButton = payButton;
        this.rechargeButton = rechargeButton;
        this.sendTimeText = sendTimeText;
        this.tipText = tipText;
    }
}
