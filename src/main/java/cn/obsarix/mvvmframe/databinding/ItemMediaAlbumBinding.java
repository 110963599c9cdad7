/*
 * Holds the cover image and two text views of the R.layout.t2 album row and offers static methods
 * that inflate it. The three-argument inflate fills in DataBindingUtil's default component and
 * calls the four-argument one. That overload inflates through ViewDataBinding.inflateInternal and
 * casts the result to this type. The constructor only stores the three views it receives, all
 * final and non-null.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ItemMediaAlbumBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivCover;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;

   public ItemMediaAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView titleView, TextView subtitleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivCover = ivCover;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @NonNull
   public static ItemMediaAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      // The default component may be null; it is passed on unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemMediaAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root must be non-null; with attachToRoot false, it only provides layout parameters.
      return (ItemMediaAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.t2, root, attachToRoot, component);
   }
}
