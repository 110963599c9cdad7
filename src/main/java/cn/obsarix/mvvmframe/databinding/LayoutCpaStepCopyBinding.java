package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.layout_cpa_step_copy (stands in for the generated class). */
public abstract class LayoutCpaStepCopyBinding extends ViewDataBinding {
   public LayoutCpaStepCopyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
