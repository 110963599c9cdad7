package cn.obsarix.mvvmframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

/**
 * Binding for item_arbitration_task_row: divider, name, tag, price and duration.
 */
public abstract class ItemArbitrationTaskRowBinding extends ViewDataBinding {
   @NonNull
   public final View view;
   @NonNull
   public final LinearLayout linearLayout;
   @NonNull
   public final TextView textView2;
   @NonNull
   public final TextView textView4;
   @NonNull
   public final TextView textView3;
   @NonNull
   public final TextView textView1;

   public ItemArbitrationTaskRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, LinearLayout linearLayout, TextView textView2, TextView textView4, TextView textView3, TextView textView1) {
      super(_bindingComponent, _root, _localFieldCount);
      this.view = view;
      this.linearLayout = linearLayout;
      this.textView2 = textView2;
      this.textView4 = textView4;
      this.textView3 = textView3;
      this.textView1 = textView1;
   }

   @NonNull
   public static ItemArbitrationTaskRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemArbitrationTaskRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ItemArbitrationTaskRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_arbitration_task_row, root, attachToRoot, component);
   }
}
