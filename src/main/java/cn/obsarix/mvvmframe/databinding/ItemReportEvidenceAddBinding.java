package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_report_evidence_add (stands in for the generated class). */
public abstract class ItemReportEvidenceAddBinding extends ViewDataBinding {
   public ItemReportEvidenceAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
