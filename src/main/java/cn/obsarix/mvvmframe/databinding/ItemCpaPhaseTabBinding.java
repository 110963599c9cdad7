package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_cpa_phase_tab: phase title, reward and the two indicators.
 */
public abstract class ItemCpaPhaseTabBinding extends ViewDataBinding {
   @NonNull
   public final View topIndicator;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final View bottomIndicator;

   public ItemCpaPhaseTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View topIndicator, TextView titleText, TextView subtitleText, View bottomIndicator) {
      super(_bindingComponent, _root, _localFieldCount);
      this.topIndicator = topIndicator;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.bottomIndicator = bottomIndicator;
   }
}
