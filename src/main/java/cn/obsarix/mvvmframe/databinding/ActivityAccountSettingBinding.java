/*
 * Declares typed handles for one layout: an avatar image, three text views, a title view, an ad
 * slot, a frame layout, a linear layout and ten row bindings taken from two included row layouts.
 * Eight of the rows share ItemAccountSettingRowBinding, and two, rowPersonalSwitch and
 * rowPushSwitch, use ItemAccountSettingSwitchRowBinding. Every field is final and is assigned once
 * by the constructor, which a generated subclass calls with the views already cast.
 */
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
 * layout order: rowPhone fills slot 5, the first include of the first container, while
 * rowAbout fills slot 13.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  public final FrameLayout flMoreSettings;

  public final ImageView ivAvatar;

  public final LinearLayout linearLayout;

  /**
   * Row fields hold child bindings, so a row's own views are reached through that binding rather
   * than as fields here.
   */
  public final ItemAccountSettingRowBinding rowAbout;

  public final ItemAccountSettingRowBinding rowAlipay;

  public final ItemAccountSettingRowBinding rowCheckUpdate;

  public final ItemAccountSettingRowBinding rowClearCache;

  public final ItemAccountSettingRowBinding rowLogout;

  /**
   * One of the two switch-row fields; rowPushSwitch is the other, and both need the switch-row
   * binding type.
   */
  public final ItemAccountSettingSwitchRowBinding rowPersonalSwitch;

  public final ItemAccountSettingRowBinding rowPhone;

  public final ItemAccountSettingSwitchRowBinding rowPushSwitch;

  public final ItemAccountSettingRowBinding rowRealname;

  public final ItemAccountSettingRowBinding rowWechat;

  public final TitleView titleView;

  public final TextView tvNickname;

  public final TextView textView2;

  public final TextView tvUserId;

  public final AdSlotView vAccountSettingsBottomAd;

  /**
   * Parameters are positional and eight share ItemAccountSettingRowBinding, so two swapped row
   * arguments still compile but put each row under the other's name. The three TextView parameters
   * carry the same risk.
   */
  public ActivityAccountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMoreSettings, ImageView ivAvatar, LinearLayout linearLayout,
      ItemAccountSettingRowBinding rowAbout, ItemAccountSettingRowBinding rowAlipay,
      ItemAccountSettingRowBinding rowCheckUpdate, ItemAccountSettingRowBinding rowClearCache,
      ItemAccountSettingRowBinding rowLogout, ItemAccountSettingSwitchRowBinding rowPersonalSwitch,
      ItemAccountSettingRowBinding rowPhone, ItemAccountSettingSwitchRowBinding rowPushSwitch,
      ItemAccountSettingRowBinding rowRealname, ItemAccountSettingRowBinding rowWechat,
      TitleView titleView, TextView tvNickname, TextView textView2, TextView tvUserId,
      AdSlotView vAccountSettingsBottomAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMoreSettings = flMoreSettings;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.rowAbout = rowAbout;
    this.rowAlipay = rowAlipay;
    this.rowCheckUpdate = rowCheckUpdate;
    this.rowClearCache = rowClearCache;
    this.rowLogout = rowLogout;
    this.rowPersonalSwitch = rowPersonalSwitch;
    this.rowPhone = rowPhone;
    this.rowPushSwitch = rowPushSwitch;
    this.rowRealname = rowRealname;
    this.rowWechat = rowWechat;
    this.titleView = titleView;
    this.tvNickname = tvNickname;
    this.textView2 = textView2;
    this.tvUserId = tvUserId;
    this.vAccountSettingsBottomAd = vAccountSettingsBottomAd;
  }
}
