package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a video message row (own): avatar, name, online status, preview and play icon.
 */
public abstract class ItemChatMessageVideoRightBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvOnlineStatus;
   @NonNull
   public final ImageView ivVideoPreview;
   @NonNull
   public final ImageView ivPlay;
   @NonNull
   public final ImageView ivAvatar;

   public ItemChatMessageVideoRightBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvOnlineStatus, ImageView ivVideoPreview, ImageView ivPlay, ImageView ivAvatar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvName = tvName;
      this.tvOnlineStatus = tvOnlineStatus;
      this.ivVideoPreview = ivVideoPreview;
      this.ivPlay = ivPlay;
      this.ivAvatar = ivAvatar;
   }
}
