package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_feature: icon and label.
 */
public abstract class ItemFeatureBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final TextView labelText;

   public ItemFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView labelText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.labelText = labelText;
   }
}
