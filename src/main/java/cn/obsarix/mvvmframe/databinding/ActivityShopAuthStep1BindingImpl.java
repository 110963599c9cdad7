/*
 * Builds the binding for a shop-authentication layout. mapBindings fills an eleven-slot array,
 * with the root in slot 0 and ten id-tagged views in slots 1 to 10. The constructor casts each
 * slot and passes it to the abstract binding in that class's parameter order. A view model can be
 * set under variable id 1. The flag methods only set, test and clear dirtyFlags, and no view is
 * updated.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.shop.ShopAuthStep1ViewModel;
import cn.obsarix.mvvmframe.widgets.ClearableEditText;
import cn.obsarix.mvvmframe.widgets.StepIndicatorView;
import cn.obsarix.mvvmframe.widgets.TitleView;

public class ActivityShopAuthStep1BindingImpl extends ActivityShopAuthStep1Binding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.shop_auth_step_indicator, 2);
    sViewsWithIds.put(R.id.password_input, 3);
    sViewsWithIds.put(R.id.account_input, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.right_panel, 6);
    sViewsWithIds.put(R.id.left_panel, 7);
    sViewsWithIds.put(R.id.avatar_image, 8);
    sViewsWithIds.put(R.id.submit_button, 9);
    // content_layout (slot 5) is passed in the RelativeLayout position and avatar_image (slot 8)
    // in the ImageView position, so their layout types must match those casts.
    sViewsWithIds.put(R.id.hint_text, 10);
  }

  public final LinearLayout rootLayout;

  public ActivityShopAuthStep1BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 11 slots: the root plus the ten table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ActivityShopAuthStep1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The ClearableEditText arguments come from slots 4 then 3, so account_input fills the first
    // position and password_input the second. The LinearLayout arguments come from slots 7 then 6,
    // giving left_panel then right_panel. The order must match the base constructor because the
    // types match.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (ClearableEditText) bindings[4]
        , (ClearableEditText) bindings[3]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[5]
        , (StepIndicatorView) bindings[2]
        , (TitleView) bindings[1]
        , (TextView) bindings[9]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value, such as this 2L, keeps hasPendingBindings true until executeBindings
      // runs.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((ShopAuthStep1ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ShopAuthStep1ViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /**
   * Initialized before the constructor body, so invalidateAll's 2L overwrites this all-ones start.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
}
