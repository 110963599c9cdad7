package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_announcement_card: title f, publisher b, time e, content d, and the actions c
 * (ignore) and g (view).
 */
public abstract class ItemAnnouncementCardBinding extends ViewDataBinding {
   @NonNull
   public final TextView f;
   @NonNull
   public final TextView b;
   @NonNull
   public final TextView e;
   @NonNull
   public final TextView d;
   @NonNull
   public final TextView c;
   @NonNull
   public final TextView g;

   public ItemAnnouncementCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView f, TextView b, TextView e, TextView d, TextView c, TextView g) {
      super(_bindingComponent, _root, _localFieldCount);
      this.f = f;
      this.b = b;
      this.e = e;
      this.d = d;
      this.c = c;
      this.g = g;
   }
}
