package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.widgets.AdSlotView;
import cn.obsarix.mvvmframe.widgets.TitleView;

/**
 * The rows are child bindings of included layouts, not plain views. Field numbers do not follow
 * layout order: settingRow6 fills slot 5, the first include of the first container, while
 * settingRow1 fills slot 13.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final ItemAccountSettingRowBinding settingRow1;

  public final ItemAccountSettingRowBinding settingRow2;

  public final ItemAccountSettingRowBinding settingRow3;

  public final ItemAccountSettingRowBinding settingRow4;

  public final ItemAccountSettingRowBinding settingRow5;

  public final ItemAccountSettingSwitchRowBinding switchRow1;

  public final ItemAccountSettingRowBinding settingRow6;

  public final ItemAccountSettingSwitchRowBinding switchRow2;

  public final ItemAccountSettingRowBinding settingRow7;

  public final ItemAccountSettingRowBinding settingRow8;

  public final TitleView titleView;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final AdSlotView adSlotView;

  /**
   * The argument order is fixed by the subclass's super call. Reordering parameters here alone
   * would silently swap views of the same type, such as the eight setting rows or the three text
   * views.
   */
  public ActivityAccountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout,
      ItemAccountSettingRowBinding settingRow1, ItemAccountSettingRowBinding settingRow2,
      ItemAccountSettingRowBinding settingRow3, ItemAccountSettingRowBinding settingRow4,
      ItemAccountSettingRowBinding settingRow5, ItemAccountSettingSwitchRowBinding switchRow1,
      ItemAccountSettingRowBinding settingRow6, ItemAccountSettingSwitchRowBinding switchRow2,
      ItemAccountSettingRowBinding settingRow7, ItemAccountSettingRowBinding settingRow8,
      TitleView titleView, TextView textView1, TextView textView2, TextView textView3,
      AdSlotView adSlotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.settingRow1 = settingRow1;
    this.settingRow2 = settingRow2;
    this.settingRow3 = settingRow3;
    this.settingRow4 = settingRow4;
    this.settingRow5 = settingRow5;
    this.switchRow1 = switchRow1;
    this.settingRow6 = settingRow6;
    this.switchRow2 = switchRow2;
    this.settingRow7 = settingRow7;
    this.settingRow8 = settingRow8;
    this.titleView = titleView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.adSlotView = adSlotView;
  }
}
