/*
 * Base binding for an invitations list screen that exposes only its RecyclerView and TitleView. It
 * has no variables, and the Impl subclass passes both views in through the constructor.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.TitleView;

public abstract class ActivityMyInvitationsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final cn.obsarix.mvvmframe.widgets.TitleView titleView;

  public ActivityMyInvitationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
