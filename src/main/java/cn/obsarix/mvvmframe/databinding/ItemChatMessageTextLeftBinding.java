package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a text message row (another user's): avatar, name, online status and content.
 */
public abstract class ItemChatMessageTextLeftBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvOnlineStatus;
   @NonNull
   public final TextView tvContent;

   public ItemChatMessageTextLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName, TextView tvOnlineStatus, TextView tvContent) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.tvName = tvName;
      this.tvOnlineStatus = tvOnlineStatus;
      this.tvContent = tvContent;
   }
}
