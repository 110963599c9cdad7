package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_cpa_step_upload_video_type7 (stands in for the generated class). */
public abstract class LayoutCpaStepUploadVideoType7Binding extends ViewDataBinding {
   public LayoutCpaStepUploadVideoType7Binding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
