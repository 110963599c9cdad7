package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_account_setting_row: one settings row with icon, title, value, avatar, action
 * and arrow.
 */
public abstract class ItemAccountSettingRowBinding extends ViewDataBinding {
   @NonNull
   public final View vTopLine;
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView tvSubtitle;
   @NonNull
   public final View badgeView;
   @NonNull
   public final TextView valueView;
   @NonNull
   public final ImageView ivAccountAvatar;
   @NonNull
   public final TextView actionView;
   @NonNull
   public final ImageView arrowView;
   @NonNull
   public final ImageView ivArrow;
   @NonNull
   public final View vBottomLine;

   public ItemAccountSettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View vTopLine, ImageView ivIcon, ImageView iconView, TextView tvTitle, TextView titleView, TextView tvSubtitle, View badgeView, TextView valueView, ImageView ivAccountAvatar, TextView actionView, ImageView arrowView, ImageView ivArrow, View vBottomLine) {
      super(_bindingComponent, _root, _localFieldCount);
      this.vTopLine = vTopLine;
      this.ivIcon = ivIcon;
      this.iconView = iconView;
      this.tvTitle = tvTitle;
      this.titleView = titleView;
      this.tvSubtitle = tvSubtitle;
      this.badgeView = badgeView;
      this.valueView = valueView;
      this.ivAccountAvatar = ivAccountAvatar;
      this.actionView = actionView;
      this.arrowView = arrowView;
      this.ivArrow = ivArrow;
      this.vBottomLine = vBottomLine;
   }
}
