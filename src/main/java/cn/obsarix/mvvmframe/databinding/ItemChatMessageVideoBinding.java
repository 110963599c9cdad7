package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a video message row (another user's): avatar, name, online status, preview and play
 * icon.
 */
public abstract class ItemChatMessageVideoBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvOnlineStatus;
   @NonNull
   public final ImageView ivVideoPreview;
   @NonNull
   public final ImageView ivPlay;

   public ItemChatMessageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName, TextView tvOnlineStatus, ImageView ivVideoPreview, ImageView ivPlay) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.tvName = tvName;
      this.tvOnlineStatus = tvOnlineStatus;
      this.ivVideoPreview = ivVideoPreview;
      this.ivPlay = ivPlay;
   }
}
