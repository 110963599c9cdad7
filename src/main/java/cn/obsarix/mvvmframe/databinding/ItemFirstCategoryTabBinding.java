/*
 * Holds the one TextView of a category tab row; the constructor stores it and forwards the other
 * arguments to ViewDataBinding unchanged.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFirstCategoryTabBinding extends ViewDataBinding {
   @NonNull
   public final TextView tabText;

   public ItemFirstCategoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tabText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tabText = tabText;
   }
}
