/*
 * Holds typed references to the six views of the R.layout.j2 row: one FrameLayout and five
 * TextViews. The static inflate methods create a row through ViewDataBinding.inflateInternal,
 * which inflates the layout and returns the binding for it cast to this type. The constructor only
 * stores the views it is handed, and because the fields are final and non-null, callers can read
 * them as soon as inflate returns.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ItemFilePickerFileBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout frameLayout;
   @NonNull
   public final TextView textName;
   @NonNull
   public final TextView textSize;
   @NonNull
   public final TextView textDate;
   @NonNull
   public final TextView textStatus;
   @NonNull
   public final TextView textCount;

   public ItemFilePickerFileBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, TextView textName, TextView textSize, TextView textDate, TextView textStatus, TextView textCount) {
      super(_bindingComponent, _root, _localFieldCount);
      this.frameLayout = frameLayout;
      this.textName = textName;
      this.textSize = textSize;
      this.textDate = textDate;
      this.textStatus = textStatus;
      this.textCount = textCount;
   }

   @NonNull
   public static ItemFilePickerFileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      // Uses DataBindingUtil's app-wide default component, which stays null unless the app has set
      // one.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemFilePickerFileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only supplies layout parameters and the new row is not added
      // to it, as with LayoutInflater.inflate.
      return (ItemFilePickerFileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.j2, root, attachToRoot, component);
   }
}
