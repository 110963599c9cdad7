package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_cpa_step_upload_file_type9 (stands in for the generated class). */
public abstract class LayoutCpaStepUploadFileType9Binding extends ViewDataBinding {
   public LayoutCpaStepUploadFileType9Binding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
