package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_cpa_step_upload_file_slot. It holds no views of its own.
 */
public abstract class ItemCpaStepUploadFileSlotBinding extends ViewDataBinding {
   public ItemCpaStepUploadFileSlotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
