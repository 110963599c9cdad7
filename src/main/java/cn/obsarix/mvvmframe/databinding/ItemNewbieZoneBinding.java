package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;
import com.youth.banner.Banner;

/** Binding for R.layout.item_newbie_zone (stands in for the generated class). */
public abstract class ItemNewbieZoneBinding extends ViewDataBinding {
   @NonNull
   public final Banner banner;

   public ItemNewbieZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner) {
      super(_bindingComponent, _root, _localFieldCount);
      this.banner = banner;
   }

   @NonNull
   public static ItemNewbieZoneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemNewbieZoneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemNewbieZoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_newbie_zone, root, attachToRoot, component);
   }
}
