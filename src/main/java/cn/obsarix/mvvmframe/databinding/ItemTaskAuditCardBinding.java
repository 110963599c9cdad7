package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.item_task_audit_card (stands in for the generated class). */
public abstract class ItemTaskAuditCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivSelect;
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView tvUserName;
   @NonNull
   public final TextView tvAccountId;
   @NonNull
   public final TextView tvSubmitTime;
   @NonNull
   public final ImageView ivAuditStatusIcon;
   @NonNull
   public final TextView tvTaskName;
   @NonNull
   public final TextView tvTaskPrice;
   @NonNull
   public final TextView tvStartTime;
   @NonNull
   public final TextView tvEndTime;
   @NonNull
   public final TextView tvDuration;
   @NonNull
   public final LinearLayout llRemaining;
   @NonNull
   public final TextView tvRemaining;
   @NonNull
   public final TextView tvMerchantRemark;
   @NonNull
   public final TextView tvOfficialRemark;
   @NonNull
   public final LinearLayout llContent;
   @NonNull
   public final TextView tvInputLabel;
   @NonNull
   public final TextView tvInputContent;
   @NonNull
   public final TextView tvScreenshotLabel;
   @NonNull
   public final RecyclerView rvScreenshots;
   @NonNull
   public final LinearLayout llActions;
   @NonNull
   public final TextView tvReject;
   @NonNull
   public final View vDivider;
   @NonNull
   public final TextView tvPass;

   public ItemTaskAuditCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, ImageView ivAvatar, TextView tvUserName, TextView tvAccountId, TextView tvSubmitTime, ImageView ivAuditStatusIcon, TextView tvTaskName, TextView tvTaskPrice, TextView tvStartTime, TextView tvEndTime, TextView tvDuration, LinearLayout llRemaining, TextView tvRemaining, TextView tvMerchantRemark, TextView tvOfficialRemark, LinearLayout llContent, TextView tvInputLabel, TextView tvInputContent, TextView tvScreenshotLabel, RecyclerView rvScreenshots, LinearLayout llActions, TextView tvReject, View vDivider, TextView tvPass) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivSelect = ivSelect;
      this.ivAvatar = ivAvatar;
      this.tvUserName = tvUserName;
      this.tvAccountId = tvAccountId;
      this.tvSubmitTime = tvSubmitTime;
      this.ivAuditStatusIcon = ivAuditStatusIcon;
      this.tvTaskName = tvTaskName;
      this.tvTaskPrice = tvTaskPrice;
      this.tvStartTime = tvStartTime;
      this.tvEndTime = tvEndTime;
      this.tvDuration = tvDuration;
      this.llRemaining = llRemaining;
      this.tvRemaining = tvRemaining;
      this.tvMerchantRemark = tvMerchantRemark;
      this.tvOfficialRemark = tvOfficialRemark;
      this.llContent = llContent;
      this.tvInputLabel = tvInputLabel;
      this.tvInputContent = tvInputContent;
      this.tvScreenshotLabel = tvScreenshotLabel;
      this.rvScreenshots = rvScreenshots;
      this.llActions = llActions;
      this.tvReject = tvReject;
      this.vDivider = vDivider;
      this.tvPass = tvPass;
   }
}
