package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a text message row (own): avatar, name, online status and content.
 */
public abstract class ItemChatMessageTextRightBinding extends ViewDataBinding {
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvOnlineStatus;
   @NonNull
   public final TextView tvContent;
   @NonNull
   public final ImageView ivAvatar;

   public ItemChatMessageTextRightBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvOnlineStatus, TextView tvContent, ImageView ivAvatar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvName = tvName;
      this.tvOnlineStatus = tvOnlineStatus;
      this.tvContent = tvContent;
      this.ivAvatar = ivAvatar;
   }
}
