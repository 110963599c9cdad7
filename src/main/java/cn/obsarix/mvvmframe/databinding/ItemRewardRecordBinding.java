package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_reward_record (stands in for the generated class). */
public abstract class ItemRewardRecordBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final TextView thirdText;
   @NonNull
   public final TextView firstText;
   @NonNull
   public final TextView secondText;

   public ItemRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView thirdText, TextView firstText, TextView secondText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivAvatar = ivAvatar;
      this.thirdText = thirdText;
      this.firstText = firstText;
      this.secondText = secondText;
   }
}
