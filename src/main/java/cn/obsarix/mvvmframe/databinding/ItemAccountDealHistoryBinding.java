package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAccountDealHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.TextView flowToText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView typeText;

    public ItemAccountDealHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountText
        , android.widget.TextView balanceText
        , android.widget.TextView flowToText
        , android.widget.TextView timeText
        , android.widget.TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.flowToText = flowToText;
        this.timeText = timeText;
        this.typeText = typeText;
    }
}
