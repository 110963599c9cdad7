/*
 * Holds typed references to the hall screen's views plus a HallViewModel slot, all handed in by a
 * subclass that has already found and cast them. The view fields are final and set once in the
 * constructor, while mViewModel stays null until a setter assigns it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.HallViewModel;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHallBinding extends ViewDataBinding {

  /**
   * Not final: it is assigned after construction, so any code reading it must allow for null.
   */
  public HallViewModel mViewModel;

  public final ImageView imageView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView listView;

  public final RecyclerView gridView;

  public final View statusBarPlaceholder;

  public final TabLayout tabLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; FragmentHallBindingImpl passes 0 because it
   * observes no fields.
   */
  public FragmentHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SmartRefreshLayout refreshLayout, RecyclerView listView,
      RecyclerView gridView, View statusBarPlaceholder, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.gridView = gridView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tabLayout = tabLayout;
  }
}
