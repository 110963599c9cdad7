package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_invitation_record: invitee avatar, name, status, bind and register times, and
 * reward.
 */
public abstract class ItemInvitationRecordBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView bindTimeView;
   @NonNull
   public final TextView registerTimeView;
   @NonNull
   public final TextView amountView;
   @NonNull
   public final TextView userView;
   @NonNull
   public final TextView statusView;

   public ItemInvitationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView bindTimeView, TextView registerTimeView, TextView amountView, TextView userView, TextView statusView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.bindTimeView = bindTimeView;
      this.registerTimeView = registerTimeView;
      this.amountView = amountView;
      this.userView = userView;
      this.statusView = statusView;
   }
}
