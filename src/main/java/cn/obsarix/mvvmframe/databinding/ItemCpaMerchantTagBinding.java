package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_cpa_merchant_tag, whose root is the tag text, tagText.
 */
public abstract class ItemCpaMerchantTagBinding extends ViewDataBinding {
   @NonNull
   public final TextView tagText;

   public ItemCpaMerchantTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tagText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tagText = tagText;
   }
}
