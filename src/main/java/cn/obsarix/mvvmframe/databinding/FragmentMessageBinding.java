/*
 * Holds the message screen's header, tab strip, title texts and ViewPager2 pager, each passed in
 * already cast by a subclass, plus a MessageViewModel slot. The view fields are final and set
 * once, while mViewModel starts null and is assigned later through a setter.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obsarix.mvvmframe.viewmodels.MessageViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMessageBinding extends ViewDataBinding {

  /**
   * Left mutable and null until assigned, so readers must allow for there being no view model.
   */
  public MessageViewModel mViewModel;

  public final LinearLayout headerLayout;

  public final View statusBarPlaceholder;

  public final TabLayout tabLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ViewPager2 viewPager;

  public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, View statusBarPlaceholder, TabLayout tabLayout, TextView titleView,
      TextView subtitleView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
  }
}
