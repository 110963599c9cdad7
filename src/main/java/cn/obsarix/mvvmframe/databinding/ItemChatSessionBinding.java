package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_chat_session: avatar, name, last message, time, unread count and the row state
 * views.
 */
public abstract class ItemChatSessionBinding extends ViewDataBinding {
   @NonNull
   public final View unselectedView;
   @NonNull
   public final View selectedView;
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvLastMessage;
   @NonNull
   public final TextView tvTime;
   @NonNull
   public final TextView tvUnreadCount;
   @NonNull
   public final View statusView;
   @NonNull
   public final View extraView;

   public ItemChatSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, View unselectedView, View selectedView, ImageView ivAvatar, TextView tvName, TextView tvLastMessage, TextView tvTime, TextView tvUnreadCount, View statusView, View extraView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.unselectedView = unselectedView;
      this.selectedView = selectedView;
      this.ivAvatar = ivAvatar;
      this.tvName = tvName;
      this.tvLastMessage = tvLastMessage;
      this.tvTime = tvTime;
      this.tvUnreadCount = tvUnreadCount;
      this.statusView = statusView;
      this.extraView = extraView;
   }
}
