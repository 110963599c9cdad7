package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_report_evidence_media (stands in for the generated class). */
public abstract class ItemReportEvidenceMediaBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final ImageView ivImage;
   @NonNull
   public final ImageView ivPlay;

   public ItemReportEvidenceMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivImage, ImageView ivPlay) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivClose = ivClose;
      this.ivImage = ivImage;
      this.ivPlay = ivPlay;
   }
}
