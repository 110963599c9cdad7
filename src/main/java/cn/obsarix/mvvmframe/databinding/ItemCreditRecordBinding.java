package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_credit_record: one credit score change.
 */
public abstract class ItemCreditRecordBinding extends ViewDataBinding {
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView title;
   @NonNull
   public final TextView score;
   @NonNull
   public final TextView description;
   @NonNull
   public final TextView scoreRange;
   @NonNull
   public final TextView createdAt;
   @NonNull
   public final TextView operator;

   public ItemCreditRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, TextView score, TextView description, TextView scoreRange, TextView createdAt, TextView operator) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.title = title;
      this.score = score;
      this.description = description;
      this.scoreRange = scoreRange;
      this.createdAt = createdAt;
      this.operator = operator;
   }
}
