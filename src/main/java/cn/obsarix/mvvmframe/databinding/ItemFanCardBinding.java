package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_fan_card: fan info, tags and the five operation buttons.
 */
public abstract class ItemFanCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView nicknameView;
   @NonNull
   public final TextView userIdView;
   @NonNull
   public final TextView followDateView;
   @NonNull
   public final LinearLayout tagContainer;
   @NonNull
   public final TextView valueLabelView;
   @NonNull
   public final View dividerView;
   @NonNull
   public final TextView tvSendMsg;
   @NonNull
   public final TextView tvAddTag;
   @NonNull
   public final TextView tvRemark;
   @NonNull
   public final TextView tvBlock;
   @NonNull
   public final TextView tvRemove;

   public ItemFanCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView nicknameView, TextView userIdView, TextView followDateView, LinearLayout tagContainer, TextView valueLabelView, View dividerView, TextView tvSendMsg, TextView tvAddTag, TextView tvRemark, TextView tvBlock, TextView tvRemove) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.nicknameView = nicknameView;
      this.userIdView = userIdView;
      this.followDateView = followDateView;
      this.tagContainer = tagContainer;
      this.valueLabelView = valueLabelView;
      this.dividerView = dividerView;
      this.tvSendMsg = tvSendMsg;
      this.tvAddTag = tvAddTag;
      this.tvRemark = tvRemark;
      this.tvBlock = tvBlock;
      this.tvRemove = tvRemove;
   }
}
