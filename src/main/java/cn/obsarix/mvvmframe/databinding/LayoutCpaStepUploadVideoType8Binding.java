package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_cpa_step_upload_video_type8 (stands in for the generated class). */
public abstract class LayoutCpaStepUploadVideoType8Binding extends ViewDataBinding {
   public LayoutCpaStepUploadVideoType8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
