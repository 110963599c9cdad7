package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for an image message row (own): avatar, name, online status and image.
 */
public abstract class ItemChatMessageImageRightBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvOnlineStatus;
   @NonNull
   public final ImageView ivImage;
   @NonNull
   public final ImageView ivAvatar;

   public ItemChatMessageImageRightBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvOnlineStatus, ImageView ivImage, ImageView ivAvatar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvName = tvName;
      this.tvOnlineStatus = tvOnlineStatus;
      this.ivImage = ivImage;
      this.ivAvatar = ivAvatar;
   }
}
