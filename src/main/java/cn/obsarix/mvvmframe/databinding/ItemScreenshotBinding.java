package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_screenshot (stands in for the generated class). */
public abstract class ItemScreenshotBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivScreenshot;

   public ItemScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScreenshot) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivScreenshot = ivScreenshot;
   }
}
