/*
 * Holds one TextView, passed in already cast by a subclass and stored once in a final field; the
 * binding has no view model.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlaceholderBinding extends ViewDataBinding {

  public final TextView textView;

  public FragmentPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
