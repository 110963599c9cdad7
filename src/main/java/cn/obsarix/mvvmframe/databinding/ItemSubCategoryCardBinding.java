package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_sub_category_card (stands in for the generated class). */
public abstract class ItemSubCategoryCardBinding extends ViewDataBinding {
   @NonNull
   public final TextView subtitle;
   @NonNull
   public final TextView count;
   @NonNull
   public final TextView title;

   public ItemSubCategoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitle, TextView count, TextView title) {
      super(_bindingComponent, _root, _localFieldCount);
      this.subtitle = subtitle;
      this.count = count;
      this.title = title;
   }
}
