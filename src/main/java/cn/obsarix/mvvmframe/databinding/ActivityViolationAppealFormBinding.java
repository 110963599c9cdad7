/*
 * Holds final references to the views of a form screen: an EditText, a HorizontalScrollView, an
 * ImageView, two LinearLayouts, a TitleView and three TextViews. The views arrive once, through
 * the constructor in its parameter order. Beside them sits a ViolationAppealFormViewModel
 * reference, which is null until assigned.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealFormViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

public abstract class ActivityViolationAppealFormBinding extends ViewDataBinding {
  public final EditText reasonEdit;

  public final HorizontalScrollView imageScroll;

  public final ImageView addImage;

  public final LinearLayout imageContainer;

  public final LinearLayout submitLayout;

  public final TitleView titleView;

  public final TextView nameText;

  public final TextView typeText;

  public final TextView statusText;

  /**
   * Public and not final, so it can be replaced after the views are bound, and readers must allow
   * for null.
   */
  public ViolationAppealFormViewModel mViewModel;

  public ActivityViolationAppealFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText reasonEdit, HorizontalScrollView imageScroll, ImageView addImage,
      LinearLayout imageContainer, LinearLayout submitLayout, TitleView titleView,
      TextView nameText, TextView typeText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonEdit = reasonEdit;
    this.imageScroll = imageScroll;
    this.addImage = addImage;
    this.imageContainer = imageContainer;
    this.submitLayout = submitLayout;
    this.titleView = titleView;
    this.nameText = nameText;
    this.typeText = typeText;
    this.statusText = statusText;
  }
}
