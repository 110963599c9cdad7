package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_audit_project: project header and the container of its sub-task rows.
 */
public abstract class ItemAuditProjectBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivProjectIcon;
   @NonNull
   public final TextView firstText;
   @NonNull
   public final TextView secondText;
   @NonNull
   public final LinearLayout container;

   public ItemAuditProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivProjectIcon, TextView firstText, TextView secondText, LinearLayout container) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivProjectIcon = ivProjectIcon;
      this.firstText = firstText;
      this.secondText = secondText;
      this.container = container;
   }
}
