/*
 * Holds final typed references to a title bar, a step indicator, two clearable inputs, an image
 * inside a RelativeLayout, two LinearLayout panels and two text views. A subclass resolves the
 * views and passes them to the constructor once. The view-model field stays null until a subclass
 * setter assigns it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.viewmodels.shop.ShopAuthStep1ViewModel;
import cn.obsarix.mvvmframe.widgets.ClearableEditText;
import cn.obsarix.mvvmframe.widgets.StepIndicatorView;
import cn.obsarix.mvvmframe.widgets.TitleView;

public abstract class ActivityShopAuthStep1Binding extends ViewDataBinding {
  /**
   * Not final, so it can be replaced after construction without rebuilding the view references.
   */
  public ShopAuthStep1ViewModel mViewModel;

  public final TextView btnNextStep;

  public final ClearableEditText accountInput;

  public final ClearableEditText passwordInput;

  public final ImageView ivLogoPreview;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final RelativeLayout rlLogoUpload;

  public final StepIndicatorView stepIndicator;

  public final TitleView titleView;

  public final TextView submitButton;

  /**
   * accountInput and passwordInput share a type, as do btnNextStep and submitButton, and also the two
   * panels. Callers must keep this order, because a swap binds the wrong view without any error.
   */
  public ActivityShopAuthStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNextStep, ClearableEditText accountInput,
      ClearableEditText passwordInput, ImageView ivLogoPreview, LinearLayout leftPanel,
      LinearLayout rightPanel, RelativeLayout rlLogoUpload, StepIndicatorView stepIndicator,
      TitleView titleView, TextView submitButton) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // local fields by it. A count of 0 means nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.ivLogoPreview = ivLogoPreview;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.rlLogoUpload = rlLogoUpload;
    this.stepIndicator = stepIndicator;
    this.titleView = titleView;
    this.submitButton = submitButton;
  }
}
