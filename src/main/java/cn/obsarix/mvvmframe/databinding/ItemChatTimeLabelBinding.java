package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_chat_time_label, whose root is the centered label.
 */
public abstract class ItemChatTimeLabelBinding extends ViewDataBinding {
   @NonNull
   public final TextView label;

   public ItemChatTimeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.label = label;
   }
}
