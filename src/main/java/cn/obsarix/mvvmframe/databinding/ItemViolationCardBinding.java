package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_violation_card (stands in for the generated class). */
public abstract class ItemViolationCardBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvViolationType;
   @NonNull
   public final ImageView ivStatus;
   @NonNull
   public final TextView tvInfo;
   @NonNull
   public final TextView tvReason;
   @NonNull
   public final TextView tvUpdateTime;
   @NonNull
   public final TextView tvAppealNo;
   @NonNull
   public final TextView tvReviewComment;
   @NonNull
   public final TextView tvAction;

   public ItemViolationCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvViolationType, ImageView ivStatus, TextView tvInfo, TextView tvReason, TextView tvUpdateTime, TextView tvAppealNo, TextView tvReviewComment, TextView tvAction) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvViolationType = tvViolationType;
      this.ivStatus = ivStatus;
      this.tvInfo = tvInfo;
      this.tvReason = tvReason;
      this.tvUpdateTime = tvUpdateTime;
      this.tvAppealNo = tvAppealNo;
      this.tvReviewComment = tvReviewComment;
      this.tvAction = tvAction;
   }
}
