package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_cpa_step_demo_video_group_type7. It holds no views of its own.
 */
public abstract class ItemCpaStepDemoVideoGroupType7Binding extends ViewDataBinding {
   public ItemCpaStepDemoVideoGroupType7Binding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
