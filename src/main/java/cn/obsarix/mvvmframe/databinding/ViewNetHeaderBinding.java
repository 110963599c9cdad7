package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.view_net_header (stands in for the generated class). */
public abstract class ViewNetHeaderBinding extends ViewDataBinding {
   public ViewNetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
