package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import cn.obsarix.mvvmframe.R;

/**
 * Binding for item_media_preview_page: an image view and a player view, one shown per page.
 */
public abstract class ItemMediaPreviewPageBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivPreview;
   @NonNull
   public final PlayerView playerView;

   public ItemMediaPreviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPreview, PlayerView playerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivPreview = ivPreview;
      this.playerView = playerView;
   }

   @NonNull
   public static ItemMediaPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemMediaPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemMediaPreviewPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_media_preview_page, root, attachToRoot, component);
   }
}
