package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for item_arbitration_card: user, status, task rows and action buttons.
 */
public abstract class ItemArbitrationCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAppIcon;
   @NonNull
   public final TextView tvNickname;
   @NonNull
   public final TextView tvTaskName;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   public final RecyclerView rvTaskRows;
   @NonNull
   public final LinearLayout llActionButtons;

   public ItemArbitrationCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppIcon, TextView tvNickname, TextView tvTaskName, TextView tvStatus, RecyclerView rvTaskRows, LinearLayout llActionButtons) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAppIcon = ivAppIcon;
      this.tvNickname = tvNickname;
      this.tvTaskName = tvTaskName;
      this.tvStatus = tvStatus;
      this.rvTaskRows = rvTaskRows;
      this.llActionButtons = llActionButtons;
   }
}
