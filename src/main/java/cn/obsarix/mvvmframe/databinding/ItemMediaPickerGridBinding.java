package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/**
 * Binding for item_media_picker_grid: thumbnail, selection overlay, order badge in its tap area,
 * and video duration.
 */
public abstract class ItemMediaPickerGridBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivThumb;
   @NonNull
   public final View overlayView;
   @NonNull
   public final FrameLayout containerLayout;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;

   public ItemMediaPickerGridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivThumb, View overlayView, FrameLayout containerLayout, TextView titleView, TextView subtitleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivThumb = ivThumb;
      this.overlayView = overlayView;
      this.containerLayout = containerLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @NonNull
   public static ItemMediaPickerGridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemMediaPickerGridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemMediaPickerGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_media_picker_grid, root, attachToRoot, component);
   }
}
